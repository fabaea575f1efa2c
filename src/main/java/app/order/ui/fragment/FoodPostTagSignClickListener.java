/*
 * Starts a search from a tapped sign item. If the sign type is Shop or Dish, SearchFoodActivity
 * opens with signName as tagName and signType as tagType; clicks on any other sign type are
 * ignored.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.enums.SignTypes;
import va.dish.procimg.FoodPostSignItem;
import app.order.base.activity.BaseActivity;
import app.order.ui.SearchFoodActivity;

class FoodPostTagSignClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostSignItem item;

    FoodPostTagSignClickListener(FoodPostListFragment foodPostListFragment, FoodPostSignItem signitem) {
        this.fragment = foodPostListFragment;
        this.item = signitem;
    }

    @Override
    public void onClick(View v) {
        // A null signType throws here, because equals is called on it.
        if (item.signType.equals(SignTypes.Shop) ||
                item.signType.equals(SignTypes.Dish)) {
            // 搜索动作
            Intent searchIntent = new Intent(fragment.mActivity, SearchFoodActivity.class);
            searchIntent.putExtra("tagName", item.signName);
            searchIntent.putExtra("tagType", item.signType);
            fragment.startActivity(searchIntent, BaseActivity.AnimDirection.Left);
        }
    }
}
