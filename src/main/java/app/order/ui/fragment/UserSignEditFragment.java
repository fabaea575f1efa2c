/*
 * Edit screen for the user's signature. The current value arrives in the "Sign" argument, a
 * ByteLimitTextWatcher with a limit of 48 watches the input, and SignLengthChangeListener receives
 * its count updates. Saving is left to SignSaveActionListener in the action bar.
 */
package app.order.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import va.dish.sys.R;
import va.order.sys.base.ByteLimitTextWatcher;

public class UserSignEditFragment extends BaseFragment implements View.OnClickListener {

    EditText signInput;
    TextView countView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_user_sign_edit;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("个人签名");
        mContentView.getActionBar().addAction(new SignSaveActionListener(this, "完成"));
        signInput = (EditText) findView(R.id.et_user_sign);
        countView = (TextView) findView(R.id.tv_count);
        String sign = getArguments().getString("Sign");

        // A null or empty signature counts as 0, which gives "0/24"; this first count uses the
        // character length.
        int length = 0;
        if (!TextUtils.isEmpty(sign)) {
            length = sign.length();
        }

        countView.setText(length + "/24");
        ByteLimitTextWatcher textWatcher = new ByteLimitTextWatcher(signInput, 48);
        textWatcher.setCountListener(new SignLengthChangeListener(this));
        signInput.addTextChangedListener(textWatcher);
        // The watcher is attached before setText, so the preset signature also passes through it
        // and its count listener. The cursor is then moved to the end.
        signInput.setText(sign);
        signInput.setSelection(signInput.getText().length());
    }

    @Override
    public void onClick(View v) {

    }
}
