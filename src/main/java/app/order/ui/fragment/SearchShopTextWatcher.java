/*
 * Runs a shop search on each edit of the search box, unless the box is empty.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchShopTextWatcher implements TextWatcher {
    final SearchShopFragment outerFragment;

    SearchShopTextWatcher(SearchShopFragment searchShopFragment) {
        outerFragment = searchShopFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is not trimmed, so a single space still starts a search.
        String name = outerFragment.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            // The empty-state message is set before searching, so when a search finds nothing the
            // message names that query.
            outerFragment.emptyView.setText("没有找到  \"" + name + "\"  相关结果");
            // Clearing the box starts no search, so the previous results stay on screen.
            outerFragment.searchShops(name);
        }
    }
}
