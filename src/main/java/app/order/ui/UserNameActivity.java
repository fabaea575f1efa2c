/*
 * Edits the user's nickname and returns it to the caller as the trimmed KEY_DATA_STRING extra.
 * Input goes through a ByteLimitTextWatcher capped at 20 and a counter shows a count out of 10;
 * the action bar's 完成 action and back navigation are handled by separate listener classes.
 * submitName rejects blank text with a toast, and onFinish handles a task 106 response, showing
 * the name hint when the name is a repeat and otherwise returning the name.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.IsRepeatUserNameResponse;
import va.dish.sys.R;
import va.dish.utility.http.VolleyListener;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.sys.base.ByteLimitTextWatcher;

/**
 * FileName:UserNameActivity.java Description:修改昵称
 */
public class UserNameActivity extends BaseActivity implements View.OnClickListener, VolleyListener
{
    private EditText nameEdit;
    TextView nameHint;
    TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_user_name);
        mRootView.getActionBar().setTitle("昵称");

        nameHint = (TextView) findView(R.id.tv_name_hint);
        countView = (TextView) findView(R.id.tv_count);

        mRootView.getActionBar().addAction(new UserNameActionBarListener(this, "完成"));
        mRootView.getActionBar().setOnNavigationClick(new UserNameBackClickListener(this));

        initViews();
    }

    /**
     * Trimmed text is checked, so a name of only spaces counts as empty and no result is set.
     */
    final void submitName()
    {
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim()))
        {
            Intent intent = new Intent();
            intent.putExtra("KEY_DATA_STRING", nameEdit.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finishWithAnim();
        }
        else
        {
            ToastUtil.showToast(this, "昵称不能为空");
        }
    }

    @Override
    public void init()
    {

    }

    private void initViews()
    {
        nameHint = (TextView) findView(R.id.tv_name_hint);
        nameEdit = (EditText) findViewById(R.id.user_name);
        findViewById(R.id.user_sex_clear).setOnClickListener(this);
        String name = getIntent().getStringExtra("name");
        // The counter starts at the incoming name's length, or 0 when it is null or empty; for
        // example the name Tom shows 3/10.
        int first = TextUtils.isEmpty(name) ? 0 : name.length();
        countView.setText(first + "/10");
        // The watcher is attached before setText, so the initial name also passes through it.
        ByteLimitTextWatcher byteLimitTextWatcher = new ByteLimitTextWatcher(nameEdit, 20);
        byteLimitTextWatcher.setCountListener(new NameLengthWatcher(this));
        nameEdit.addTextChangedListener(byteLimitTextWatcher);
        nameEdit.setText(name);
        // Puts the cursor after the last character so typing continues the existing name.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.user_sex_clear:
            nameEdit.setText("");
            break;
        default:
            break;
        }
    }

    @Override
    public void onFinish(BaseResponse response)
    {
        // Responses that arrive once the activity is no longer active are ignored.
        if (isActive())
        {
            switch (response.taskType)
            {
            // Task 106 carries an IsRepeatUserNameResponse; a failed result or another task type
            // leaves the screen unchanged.
            case 106:
                if (response.result == Results.Success)
                {
                    IsRepeatUserNameResponse isRepeatUserNameResponse = (IsRepeatUserNameResponse) response.content;
                    if (isRepeatUserNameResponse.isRepeat)
                    {
                        // A repeated name only shows the hint, leaving the user on the screen to
                        // change it.
                        nameHint.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_DATA_STRING", nameEdit.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finishWithAnim();
                    }
                }
                break;
            default:
                break;
            }
        }
    }
}
