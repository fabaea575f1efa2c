/*
 * Turns a tap on a post's sign into a search. Only signs of type Shop or Dish start
 * SearchFoodActivity, with the sign's name and type as the tagName and tagType extras; any other
 * sign type is ignored.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.enums.SignTypes;
import va.dish.procimg.FoodPostSignItem;
import app.order.base.activity.BaseActivity;
import app.order.ui.SearchFoodActivity;

class FoodPostDishSignClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostSignItem item;

    FoodPostDishSignClickListener(FoodPostListFragment foodPostListFragment, FoodPostSignItem signitem) {
        this.fragment = foodPostListFragment;
        this.item = signitem;
    }

    @Override
    public void onClick(View v) {
        // equals is called on signType, so a null signType throws instead of being ignored.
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
