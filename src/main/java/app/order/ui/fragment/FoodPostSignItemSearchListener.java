/*
 * Click handler on a sign item that always opens SearchFoodActivity, passing the item's signName
 * and signType as tagName and tagType, whatever the sign type.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.FoodPostSignItem;
import app.order.base.activity.BaseActivity;
import app.order.ui.SearchFoodActivity;

class FoodPostSignItemSearchListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostSignItem item;

    FoodPostSignItemSearchListener(FoodPostListFragment foodPostListFragment, FoodPostSignItem signitem) {
        this.fragment = foodPostListFragment;
        this.item = signitem;
    }

    @Override
    public void onClick(View v) {
        // 搜索动作
        Intent searchIntent = new Intent(fragment.mActivity, SearchFoodActivity.class);
        // There is no Shop or Dish check here, so every sign type leads to a search.
        searchIntent.putExtra("tagName", item.signName);
        searchIntent.putExtra("tagType", item.signType);
        fragment.startActivity(searchIntent, BaseActivity.AnimDirection.Left);
    }
}
