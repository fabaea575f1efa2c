/*
 * Handles a tap on a food suggestion. The name is saved to search history and posted as a
 * NameHolder on the default EventBus, and then the fragment closes to the right.
 */
package app.order.ui.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;
import va.dish.procimg.SignItem;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.NameHolder;

class FoodItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<SignItem> {
    final SelectFoodFragment fragment;

    FoodItemClickListener(SelectFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, SignItem signItem) {
        fragment.saveHistoryKeyword(signItem.signName);
        EventBus.getDefault().post(new NameHolder(signItem.signName));
        fragment.finish(BaseActivity.AnimDirection.Right);
    }
}
