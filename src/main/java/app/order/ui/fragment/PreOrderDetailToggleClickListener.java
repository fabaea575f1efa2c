/*
 * Dismisses the first-pay guide on the detail page: it hides the guide and reveals the bottom
 * layout.
 */
package app.order.ui.fragment;

import android.view.View;

class PreOrderDetailToggleClickListener implements View.OnClickListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailToggleClickListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        outerFragment.firstPayGuide.setVisibility(View.GONE);
        outerFragment.bottomLayout.setVisibility(View.VISIBLE);
    }
}
