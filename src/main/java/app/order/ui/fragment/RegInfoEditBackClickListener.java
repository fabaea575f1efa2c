/*
 * Back button on the profile edit page: it finishes the screen and plays a push-top-out exit
 * animation.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.sys.R;

class RegInfoEditBackClickListener implements View.OnClickListener {
    final RegInfoEditFragment outerFragment;

    RegInfoEditBackClickListener(RegInfoEditFragment regInfoEditFragment) {
        outerFragment = regInfoEditFragment;
    }

    @Override
    public void onClick(View v) {
        outerFragment.finish();
        // This must come straight after finish to take effect; 0 means no enter animation for the
        // screen beneath.
        outerFragment.mActivity.overridePendingTransition(0, R.anim.push_top_out);
    }
}
