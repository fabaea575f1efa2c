/*
 * Supplies a new DraftFragment whenever the base activity asks for its fragment; init has nothing
 * to set up.
 */
package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.DraftFragment;

/**
 * 待下单的Activity
 */
public class DraftActivity extends BaseActivity{

    @Override
    public Fragment getNewFragment() {
        return new DraftFragment();
    }

    @Override
    public void init() {

    }
}
