/*
 * Screen that hosts a UserInfoEditFragment, returned fresh from getNewFragment with no arguments.
 */
package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.UserInfoEditFragment;

/**
 * 用户修改个人资料
 *
 */
public class UserInfoEditActivity extends BaseActivity
{
    @Override
    public Fragment getNewFragment()
    {
        return new UserInfoEditFragment();
    }
}
