/*
 * Action bar button for the food post fragment, built with a drawable id that is passed to the
 * base action. A click opens SearchFoodActivity with no extras, sliding in from the left.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.base.activity.BaseActivity;
import app.order.ui.SearchFoodActivity;
import app.order.ui.uikit.ActionbarFrameLayout;

class FoodPostSearchAction extends ActionbarFrameLayout.ActionBarAction {
    final FoodPostFragment fragment;

    FoodPostSearchAction(FoodPostFragment fragment, int drawable) {
        super(drawable);
        this.fragment = fragment;
    }

    @Override
    public void onActionClick(View v) {
        // 搜索动作
        Intent searchIntent = new Intent(fragment.mActivity, SearchFoodActivity.class);
        fragment.startActivity(searchIntent, BaseActivity.AnimDirection.Left);
    }
}
