/*
 * Switches the city page between the full list and filtered results as the search text changes,
 * and shows the clear button only when there is text.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SelectCityTextWatcher implements TextWatcher {
    final SelectCityFragment outerFragment;

    SelectCityTextWatcher(SelectCityFragment selectCityFragment) {
        outerFragment = selectCityFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query hides the results and shows the full city list again.
        if (TextUtils.isEmpty(s)) {
            outerFragment.searchResultView.setVisibility(View.GONE);
            outerFragment.cityListView.setVisibility(View.VISIBLE);
        } else {
            // The query is uppercased before filtering; for example, "bj" is filtered as "BJ".
            outerFragment.filterCities(s.toString().toUpperCase());
            outerFragment.cityListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button check trims the text but the filter above does not. So a query of only spaces
        // is still filtered while the clear button stays hidden.
        if (!TextUtils.isEmpty(outerFragment.searchEdit.getText().toString().trim())) {
            outerFragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            outerFragment.clearButton.setVisibility(View.GONE);
        }
    }
}
