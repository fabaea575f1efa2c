/*
 * Dismisses the first-pay guide on the old detail page: it hides the guide and shows the bottom
 * layout in its place.
 */
package app.order.ui.fragment;

import android.view.View;

class PreOrderDetailOldToggleClickListener implements View.OnClickListener {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldToggleClickListener(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public void onClick(View v) {
        outerFragment.firstPayGuide.setVisibility(View.GONE);
        outerFragment.bottomLayout.setVisibility(View.VISIBLE);
    }
}
