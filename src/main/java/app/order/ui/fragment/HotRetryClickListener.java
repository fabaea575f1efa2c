/*
 * Switches the hint view to loading before HotConstituteFragment requests the hot items again.
 */
package app.order.ui.fragment;

import android.view.View;

class HotRetryClickListener implements View.OnClickListener {
    final HotConstituteFragment fragment;

    HotRetryClickListener(final HotConstituteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.mHintView.showLoading();
        fragment.requestHotItems();
    }
}
