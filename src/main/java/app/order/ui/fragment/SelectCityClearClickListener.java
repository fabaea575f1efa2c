/*
 * Clears the city search box by setting its text to "".
 */
package app.order.ui.fragment;

import android.view.View;

class SelectCityClearClickListener implements View.OnClickListener {
    final SelectCityFragment outerFragment;

    SelectCityClearClickListener(SelectCityFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This goes through SelectCityTextWatcher, which brings the full city list back and hides
        // this button.
        outerFragment.searchEdit.setText("");
    }
}
