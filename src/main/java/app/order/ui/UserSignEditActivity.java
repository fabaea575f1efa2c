/*
 * Hosts a UserSignEditFragment built in getNewFragment; when the launch intent has extras, they
 * are copied into a new Bundle set as the fragment's arguments, otherwise the fragment gets none.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.UserSignEditFragment;

/**
 * 用户修改个性签名
 *
 */
public class UserSignEditActivity extends BaseActivity
{
    @Override
    public void init()
    {
    }

    @Override
    public Fragment getNewFragment()
    {
        UserSignEditFragment fragment = new UserSignEditFragment();
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null)
        {
            Bundle b = new Bundle();
            b.putAll(getIntent().getExtras());
            fragment.setArguments(b);
        }
        return fragment;
    }

}
