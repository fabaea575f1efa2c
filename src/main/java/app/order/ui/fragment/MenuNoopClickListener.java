/*
 * Click handler for MenuFragment views; its onClick body is empty, so taps do nothing.
 */
package app.order.ui.fragment;

import android.view.View;

class MenuNoopClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuNoopClickListener(final MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
