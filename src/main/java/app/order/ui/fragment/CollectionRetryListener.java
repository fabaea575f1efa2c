/*
 * Retry click handler for CollectionListFragment that shows the loading hint and sends again the
 * request that fits its postType.
 */
package app.order.ui.fragment;

import android.view.View;

class CollectionRetryListener implements View.OnClickListener {
    final CollectionListFragment fragment;

    CollectionRetryListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.showLoading();
        // Any postType other than 1 or 2 shows the loading state without sending a request.
        if (fragment.postType == 1) {
            fragment.requestFoodPosts();
        } else if (fragment.postType == 2) {
            fragment.requestShops();
        }
    }
}
