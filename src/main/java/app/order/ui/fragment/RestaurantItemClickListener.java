/*
 * Handles a tap on a restaurant suggestion. A blank name shows a toast and keeps the screen open;
 * otherwise the name goes to history and is posted with the fragment's cityId before the fragment
 * closes.
 */
package app.order.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;
import va.dish.procimg.SignItem;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.NameCountHolder;
import app.order.ui.uikit.ToastUtil;

class RestaurantItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<SignItem> {
    final SelectRestaurantFragment fragment;

    RestaurantItemClickListener(SelectRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, SignItem signItem) {
        // TextUtils.isEmpty treats null and "" alike. The toast says the restaurant address cannot
        // be empty.
        if (TextUtils.isEmpty(signItem.signName)) {
            ToastUtil.showToast(fragment.mActivity, "餐厅地址不能为空");
        } else {
            fragment.addToHistory(signItem.signName);
            EventBus.getDefault().post(new NameCountHolder(signItem.signName, fragment.cityId));
            fragment.finish(BaseActivity.AnimDirection.Right);
        }
    }
}
