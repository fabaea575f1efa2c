/*
 * Applies a tapped suggestion. It closes the keyboard, puts the sign name into the search box with
 * the cursor at the end, and opens the results for that sign's type.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import va.dish.procimg.SignItem;
import app.order.adapters.BaseRecyclerViewAdapter;

class SearchFoodSignItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<SignItem> {
    final SearchFoodFragment outerFragment;

    SearchFoodSignItemClickListener(SearchFoodFragment searchFoodFragment) {
        outerFragment = searchFoodFragment;
    }

    @Override
    public void onItemClick(View view, int i, SignItem signItem) {
        InputMethodManager imm = (InputMethodManager) outerFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(outerFragment.searchEdit.getWindowToken(), 0);
        // This must be cleared before setText: SearchFoodTextWatcher calls searchTags only while
        // historyRequested is true, so the text set here starts no new tag search.
        outerFragment.historyRequested = false;
        outerFragment.searchEdit.setText(signItem.signName);
        // The selection is set after the text so that it uses the new length.
        outerFragment.searchEdit.setSelection(outerFragment.searchEdit.getText().length());
        outerFragment.showResultFragment(signItem.signType);
    }
}
