/*
 * Click handler on a post's sign item that opens SearchFoodActivity to search by that sign,
 * passing signName and signType as tagName and tagType. Only the Shop and Dish types act; any
 * other type is ignored.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.enums.SignTypes;
import va.dish.procimg.FoodPostSignItem;
import app.order.base.activity.BaseActivity;
import app.order.ui.SearchFoodActivity;

class FoodPostShopSignClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostSignItem item;

    FoodPostShopSignClickListener(FoodPostListFragment foodPostListFragment, FoodPostSignItem signitem) {
        this.fragment = foodPostListFragment;
        this.item = signitem;
    }

    @Override
    public void onClick(View view) {
        // signType must be non-null, because equals is called on it directly.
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
