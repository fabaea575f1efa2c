/*
 * Shows two friend-finding tabs, an address list and a recommend list, as fragments sharing one
 * container, with two clickable headers to switch between them. Switching hides the other fragment
 * and shows or adds the chosen one, creating each fragment on first use. Fragment references are
 * saved in the instance state and restored in onCreate. After a restore, switchTab reuses the
 * fragments instead of adding second copies into the container.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.FriendAddressListFragment;
import app.order.ui.fragment.FriendRecommendListFragment;

public class FindFriendActivity extends BaseActivity implements View.OnClickListener {
    private FriendAddressListFragment addressFragment;
    private FriendRecommendListFragment recommendFragment;
    private ImageView addressIcon, recommendIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_find_friend);
        mRootView.getActionBar().setTitle("找好友");

        findView(R.id.add_address).setOnClickListener(this);
        findView(R.id.add_recommend).setOnClickListener(this);
        addressIcon = (ImageView) findView(R.id.add_address_img);
        recommendIcon = (ImageView) findView(R.id.add_recommend_img);

        // After recreation the fragment manager has already re-added the fragments, so their
        // references are looked up by the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            addressFragment = (FriendAddressListFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState, "addressFragment");
            recommendFragment = (FriendRecommendListFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "recommendFragment");
        }
        // The address tab is shown on every create, even if the recommend tab was showing before
        // recreation.
        switchTab(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only fragments the manager currently holds are saved; a tab never opened is left out and
        // its key stays absent.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments.contains(addressFragment)) {
            this.getSupportFragmentManager().putFragment(outState, "addressFragment",
                    addressFragment);
        }
        if (fragments.contains(recommendFragment)) {
            this.getSupportFragmentManager().putFragment(outState, "recommendFragment",
                    recommendFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The selected tab gets logo_wechat and the other gets the default user icon; values other
     * than 0 and 1 change nothing.
     */
    private void updateTabIcons(int which){
        switch (which) {
            case 0:
                addressIcon.setImageResource(R.drawable.logo_wechat);
                recommendIcon.setImageResource(R.drawable.user_icon_default);
                break;
            case 1:
                addressIcon.setImageResource(R.drawable.user_icon_default);
                recommendIcon.setImageResource(R.drawable.logo_wechat);
                break;
        }
    }

    private void switchTab(int which) {
        updateTabIcons(which);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (which) {
            case 0:
                if (addressFragment == null) {
                    addressFragment = new FriendAddressListFragment();
                }
                // A fragment is hidden only when the manager holds it, since hide on a fragment
                // never added would not apply.
                if (recommendFragment != null && fragments.contains(recommendFragment))
                    ft.hide(recommendFragment);

                // Show is used only when the fragment is both added and listed by the manager.
                // Otherwise it is added to the container first, which happens on the first switch
                // to each tab.
                if (addressFragment.isAdded() && fragments.contains(addressFragment))
                    ft.show(addressFragment);
                else
                    ft.add(R.id.layout_coupon_container, addressFragment).show(addressFragment);
                break;
            case 1:
                if (recommendFragment == null) {
                    recommendFragment = new FriendRecommendListFragment();
                }
                if (addressFragment != null && fragments.contains(addressFragment))
                    ft.hide(addressFragment);

                if (recommendFragment.isAdded() && fragments.contains(recommendFragment))
                    ft.show(recommendFragment);
                else
                    ft.add(R.id.layout_coupon_container, recommendFragment).show(recommendFragment);
                break;
        }
        // Unlike commit, this does not throw if state was already saved, but the change may then
        // be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                switchTab(0);
                break;
            case R.id.add_recommend:
                switchTab(1);
                break;
            default:
                break;
        }
    }

}
