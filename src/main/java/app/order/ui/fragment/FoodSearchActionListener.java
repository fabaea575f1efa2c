/*
 * Action-bar search button for SelectFoodFragment that posts the typed keyword as a NameHolder
 * event and closes the fragment.
 */
package app.order.ui.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;
import app.order.base.activity.BaseActivity;
import va.order.event.NameHolder;
import app.order.ui.uikit.ActionbarFrameLayout;

class FoodSearchActionListener extends ActionbarFrameLayout.ActionBarAction{
    final SelectFoodFragment fragment;

    FoodSearchActionListener(SelectFoodFragment fragment, CharSequence title) {
        super(title);
        this.fragment = fragment;
    }

    @Override
    public void onActionClick(View view) {
        // The keyword is trimmed first, so "  rice " becomes "rice". An empty result is not added
        // to history but is still posted.
        String keyword = fragment.foodEdit.getText().toString().trim();
        if (!keyword.isEmpty()) {
            fragment.saveHistoryKeyword(keyword);
        }
        EventBus.getDefault().post(new NameHolder(keyword));
        fragment.finish(BaseActivity.AnimDirection.Right);
    }
}
