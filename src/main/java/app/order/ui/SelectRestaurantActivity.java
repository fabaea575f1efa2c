/*
 * Hosts a SelectRestaurantFragment created in getNewFragment, copying the launch intent's extras
 * into a fresh Bundle as its arguments when there are any. Before finishing with an animation
 * direction, it asks the fragment to refresh the soft input.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.SelectRestaurantFragment;

public class SelectRestaurantActivity extends BaseActivity
{
    SelectRestaurantFragment fragment;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        setFullScreen();
        super.onCreate(savedInstanceState);
    };

    @Override
    public void init()
    {

    }

    @Override
    public Fragment getNewFragment()
    {
        fragment = new SelectRestaurantFragment();

        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null)
        {
            Bundle b = new Bundle();
            b.putAll(getIntent().getExtras());
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    public void finish(AnimDirection dir)
    {

        // fragment stays null until getNewFragment has run, hence the guard.
        if (fragment != null)
        {
            fragment.refreshSoftInput();
        }

        super.finish(dir);
    }
}
