/*
 * Action-bar search button for SelectRestaurantFragment that posts the typed keyword with the
 * fragment's cityId as a NameCountHolder and closes the fragment.
 */
package app.order.ui.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;
import app.order.base.activity.BaseActivity;
import va.order.event.NameCountHolder;
import app.order.ui.uikit.ActionbarFrameLayout;

class RestaurantSearchActionListener extends ActionbarFrameLayout.ActionBarAction{
    final SelectRestaurantFragment fragment;

    RestaurantSearchActionListener(SelectRestaurantFragment fragment, CharSequence title) {
        super(title);
        this.fragment = fragment;
    }

    @Override
    public void onActionClick(View view) {
        // The keyword is trimmed first. Unlike a tapped suggestion, an empty keyword is not
        // rejected: it is left out of history but is still posted.
        String keyword = fragment.searchEdit.getText().toString().trim();
        if (!keyword.isEmpty()) {
            fragment.addToHistory(keyword);
        }
        EventBus.getDefault().post(new NameCountHolder(keyword, fragment.cityId));
        fragment.finish(BaseActivity.AnimDirection.Right);
    }
}
