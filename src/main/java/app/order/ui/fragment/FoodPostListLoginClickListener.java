/*
 * Opens the fragment's find-friend screen on click, but only when ContactsUtil.checkContactsExist
 * returns false; otherwise the click does nothing.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.util.ContactsUtil;

class FoodPostListLoginClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListLoginClickListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onClick(View v) {
        if (!ContactsUtil.checkContactsExist()) {
            fragment.openFindFriend();
        }
    }
}
