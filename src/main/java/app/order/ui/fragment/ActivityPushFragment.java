/*
 * Builds the tab pager from the MessageTitleResponse JSON kept in a private preferences file.
 * initView sets up the tabs and the 设置 action, registers a change listener on that file and builds
 * the pager once. pushToRequest replaces the adapter and rebinds the tabs on each call.
 * onDestroyView removes the registration.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import app.order.adapters.BasePagerAdapter;
import app.order.base.activity.BaseActivity.AnimDirection;
import app.order.ui.PushSettingActivity;
import app.order.ui.uikit.ActionbarFrameLayout;
import va.dish.mesage.MessageTitleResponse;
import va.dish.procimg.MessageTitle;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.order.ui.uikit.material_tabs.MaterialTabs;

/**
 * The 福利 tab: one PaterfomPushFragment page per message title that the start stored (88), built
 * again whenever those stored titles change. With no titles stored there is one page, which shows
 * why. Its action 设置 opens the push categories (PushSettingActivity).
 */
public class ActivityPushFragment extends BaseFragment {
    /**
     * Replaced by a new adapter on each pushToRequest call.
     */
    BasePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MaterialTabs tabs;
    private SharedPreferences titlePrefs;
    // The preferences hold their listeners weakly, so this one is kept here.
    private final ActivityPushPrefListener prefListener = new ActivityPushPrefListener(this);

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pager;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mActionBarView.getNavigationView().setVisibility(View.GONE);
        mActionBarView.showTabs();
        tabs = mActionBarView.getTabs();
        tabs.setOnTabReselectedListener(new ActivityPushTabListener(this));
        tabs.setOnPageChangeListener(new ActivityPushPageChangeListener(this));
        mActionBarView.addAction(new ActionbarFrameLayout.ActionBarAction("设置") {
            @Override
            public void onActionClick(View view) {
                startActivity(new Intent(mActivity, PushSettingActivity.class), AnimDirection.Left);
            }
        });
        viewPager = findView(R.id.view_pager);
        // The preferences file name and the key read inside it are both MessageTitleResponse's
        // class name.
        titlePrefs = mActivity.getSharedPreferences(MessageTitleResponse.class.getName(), Context.MODE_PRIVATE);
        // Registered before the first build, so any change stored from then on reaches
        // prefListener.
        titlePrefs.registerOnSharedPreferenceChangeListener(prefListener);
        pushToRequest(titlePrefs);
    }

    public void pushToRequest(SharedPreferences sharedPreferences) {
        // The key is read with a null default. The response is null-checked before its titles are
        // used and is passed to the adapter as it is.
        MessageTitleResponse response = JsonParse.getInstance().getObjectFromJson(
                sharedPreferences.getString(MessageTitleResponse.class.getName(), null), MessageTitleResponse.class);
        ArrayList<String> fragmentNames = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (response != null && response.messageTitles != null) {
            for (MessageTitle title : response.messageTitles) {
                // All pages use the same fragment class, one per title in stored order, so three
                // stored titles give three PaterfomPushFragment pages.
                fragmentNames.add(PaterfomPushFragment.class.getName());
                titles.add(title.titleName);
            }
        }
        // Covers both a missing response and an empty title list, so the pager always has at least
        // one page.
        if (titles.isEmpty()) {
            fragmentNames.add(PaterfomPushFragment.class.getName());
            titles.add("福利");
        }
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), mActivity, response, fragmentNames, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are bound again after each new adapter so they match the new page list.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView; without it, a change made after the view is
        // destroyed would still reach prefListener.
        titlePrefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        super.onDestroyView();
    }
}
