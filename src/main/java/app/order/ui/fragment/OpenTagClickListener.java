/*
 * Click handler that only hides the soft keyboard through OpenTagFragment.hideKeyboard.
 */
package app.order.ui.fragment;

import android.view.View;

class OpenTagClickListener implements View.OnClickListener {
    final OpenTagFragment fragment;

    OpenTagClickListener(final OpenTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.hideKeyboard();
    }
}
