/*
 * Runs a food search from the keyboard. It fires on the search or done action, or on a key event
 * whose code is 66. It hides the soft keyboard, then either opens the results or asks for input.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import va.dish.enums.SignTypes;
import app.order.ui.uikit.ToastUtil;

class SearchFoodEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFoodFragment outerFragment;

    SearchFoodEditorActionListener(SearchFoodFragment searchFoodFragment) {
        outerFragment = searchFoodFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the event is checked for null before its
        // key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == 66) {
            InputMethodManager imm = (InputMethodManager) outerFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the text is checked, so it closes even when the search
            // is rejected.
            imm.hideSoftInputFromWindow(outerFragment.searchEdit.getWindowToken(), 0);
            String text = outerFragment.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                outerFragment.mHintView.hide();
                // A typed search carries no sign type, so SignTypes.None is passed.
                outerFragment.showResultFragment(SignTypes.None);
            } else {
                ToastUtil.showToast(outerFragment.mActivity, "请输入内容");
            }
            // A matching action is always consumed, even when the text was empty and only a toast
            // was shown.
            return true;
        }
        return false;
    }
}
