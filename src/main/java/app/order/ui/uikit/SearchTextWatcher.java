/*
 * Text watcher that shows the action bar's clear button while the search field holds text and
 * hides it otherwise.
 */
package app.order.ui.uikit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ActionbarFrameLayout layout;

    SearchTextWatcher(ActionbarFrameLayout h) {
        layout = h;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s and trims the text, so text made only of spaces
        // counts as empty and hides the button.
        if (!TextUtils.isEmpty(layout.searchEditText.getText()
                .toString().trim())) {
            layout.clearButton.setVisibility(View.VISIBLE);//打开清除搜索词汇按钮
        } else {
            layout.clearButton.setVisibility(View.GONE);
        }
    }
}
