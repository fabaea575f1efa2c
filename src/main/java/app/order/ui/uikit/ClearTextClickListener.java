/*
 * Empties the action bar's search field when clicked. It acts on the layout's own searchEditText
 * rather than on the clicked view.
 */
package app.order.ui.uikit;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ActionbarFrameLayout layout;

    ClearTextClickListener(ActionbarFrameLayout h) {
        this.layout = h;
    }

    @Override
    public void onClick(View v) {
        layout.searchEditText.setText("");
    }
}
