/*
 * Warns, but does not block, when the trimmed nickname is longer than 15 characters.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import app.order.ui.uikit.ToastUtil;

class RegInfoNicknameWatcher implements TextWatcher {
    final RegInfoEditFragment outerFragment;

    RegInfoNicknameWatcher(RegInfoEditFragment regInfoEditFragment) {
        outerFragment = regInfoEditFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back from nameEdit rather than from s, and trimmed, so outer spaces do
        // not count toward the limit.
        String nickName = outerFragment.nameEdit.getText().toString().trim();
        // A trimmed length of 16 shows the toast and 15 does not. The toast appears again on every
        // edit while the name is too long, and nothing is cut.
        if (nickName.length() > 15) {
            ToastUtil.showToast(outerFragment.mActivity, "昵称字数控制在15个字符内");
        }
    }
}
