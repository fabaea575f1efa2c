/*
 * Drives the live food search from the text box. Each change updates the fragment's title, header
 * and currentKeyword and runs searchFoods; on empty text, past keywords are listed instead.
 * afterTextChanged toggles the clear button.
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

class FoodSearchTextWatcher implements TextWatcher{
    final SelectFoodFragment fragment;

    FoodSearchTextWatcher(SelectFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw text, so leading or trailing spaces show in the title and reach searchFoods
        // untrimmed.
        fragment.searchTitle.setText("搜索:  " + s);
        fragment.currentKeyword = s.toString();
        fragment.headName.setText(s);
        fragment.headLayout.setVisibility(View.VISIBLE);
        fragment.searchTitle.setVisibility(View.VISIBLE);
        fragment.searchFoods(fragment.currentKeyword);
        if (TextUtils.isEmpty(s)) {
            // Empty text still runs searchFoods above. The history keywords are then wrapped as
            // SignItems of type None and shown.
            List<SignItem> history = new ArrayList<SignItem>();
            for (String item : fragment.historyKeywords) {
                SignItem si = new SignItem();
                si.signName = item;
                si.signType = SignTypes.None;
                history.add(si);
            }
            fragment.showSignItems(history);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = fragment.foodEdit.getText().toString().trim();
        // Judged on trimmed text, so input made only of spaces hides the clear button even though
        // a search was run with it.
        if (!TextUtils.isEmpty(name)) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
