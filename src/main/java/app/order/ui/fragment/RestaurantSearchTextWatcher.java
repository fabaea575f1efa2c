/*
 * Drives the live restaurant search. Each text change rewrites the title with the city name,
 * stores keyword, shows the header and runs searchSigns; on empty text, history entries are
 * listed. afterTextChanged toggles the clear button.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.SignTypes;
import va.dish.procimg.SignItem;

class RestaurantSearchTextWatcher implements TextWatcher {

    final SelectRestaurantFragment fragment;
    RestaurantSearchTextWatcher(SelectRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // fragment.cityInfo must be set before any text change, since its cityName is read here.
        // The raw, untrimmed text is appended.
        fragment.searchTitle.setText("搜索" + fragment.cityInfo.cityName + ":  " + s);
        fragment.keyword = s.toString();
        fragment.headName.setText(s);
        fragment.headerLayout.setVisibility(View.VISIBLE);
        fragment.searchTitle.setVisibility(View.VISIBLE);
        fragment.searchSigns(fragment.keyword);
        if (TextUtils.isEmpty(s)) {
            // Empty text still runs searchSigns above. The history strings are then wrapped as
            // SignItems of type None and shown.
            List<SignItem> history = new ArrayList<>();
            for (String item: fragment.history) {
                SignItem si = new SignItem();
                si.signName =item;
                si.signType = SignTypes.None;
                history.add(si);
            }
            fragment.showSigns(history);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Judged on trimmed text, so input made only of spaces hides the clear button.
        String name = fragment.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
