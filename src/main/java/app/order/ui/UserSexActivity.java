/*
 * Lets the user pick a gender, coded 2 by the girl layout and 1 by the boy layout, and returns it
 * as the KEY_DATA_INTEGER extra. The starting value and the visible check mark come from the
 * VAClientUserInfoResponse stored through PrefsUtil. Tapping either option, or pressing back, sets
 * the result and finishes. OnFinished handles a task 55 reply, writing sex into the cached
 * userInfo when the result is 1.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.utility.http.VAResponseListener;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.util.PrefsUtil;

/**
 * FileName:UserSexActivity.java Description:修改性别
 */
public class UserSexActivity extends BaseActivity implements View.OnClickListener, VAResponseListener
{
    /**
     * Defaults to 1 and stays so when no user info is stored; this is the value the result
     * carries.
     */
    int sex = 1;
    VAClientUserInfoResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_user_sex);
        mRootView.getActionBar().setTitle("性别");

        mRootView.getActionBar().setOnNavigationClick(new UserSexClickListener(this));

        initSexViews();
    }

    @Override
    public void init()
    {

    }

    private void initSexViews()
    {
        findViewById(R.id.girl_sex_layout).setOnClickListener(this);
        findViewById(R.id.boy_sex_layout).setOnClickListener(this);

        userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
        if (userInfo != null)
        {
            sex = userInfo.getCustomerSex();
            // Any stored value other than 1 or 2 hides both marks, yet sex keeps that value and is
            // returned as is on back.
            if (userInfo.getCustomerSex() == 2)
            {
                findViewById(R.id.user_sex_girl).setVisibility(View.VISIBLE);
                findViewById(R.id.user_sex_boy).setVisibility(View.GONE);
            }
            else if (userInfo.getCustomerSex() == 1)
            {
                findViewById(R.id.user_sex_boy).setVisibility(View.VISIBLE);
                findViewById(R.id.user_sex_girl).setVisibility(View.GONE);
            }
            else
            {
                findViewById(R.id.user_sex_girl).setVisibility(View.GONE);
                findViewById(R.id.user_sex_boy).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back also sets RESULT_OK, so leaving without a tap returns the stored or default value.
        saveSexAndFinish();
        finishWithAnim();
    }

    final void saveSexAndFinish()
    {
        Intent intent = new Intent();
        intent.putExtra("KEY_DATA_INTEGER", sex);
        setResult(RESULT_OK, intent);
        finishWithAnim();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.girl_sex_layout:
            // The check mark is updated before the result is set and the screen finishes.
            sex = 2;
            findViewById(R.id.user_sex_girl).setVisibility(View.VISIBLE);
            findViewById(R.id.user_sex_boy).setVisibility(View.GONE);
            saveSexAndFinish();
            finishWithAnim();
            break;
        case R.id.boy_sex_layout:
            sex = 1;
            findViewById(R.id.user_sex_boy).setVisibility(View.VISIBLE);
            findViewById(R.id.user_sex_girl).setVisibility(View.GONE);
            saveSexAndFinish();
            finishWithAnim();
            break;
        default:
            break;
        }
    }

    @Override
    public void OnFinished(MsgState msg)
    {
        // A null message is reported as a network failure.
        if (msg == null)
        {
            ToastUtil.showToast(this, "网络出现故障，请稍候重试！");
        }
        else if (msg.mTaskType == 55)
        {
            if (msg.mResult == 1)
            {
                // userInfo changes only here, on a successful task 55 reply; tapping an option
                // does not write it.
                userInfo.setCustomerSex(sex);
                finishWithAnim();
            }
            else
                ToastUtil.showToast(this, "更改失败");
        }
    }
}
