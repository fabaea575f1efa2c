/*
 * Wires the tab controller into the layout, routes push intents both at creation and when the
 * running screen is reused, and applies the pending tab on each resume. The controller's fragments
 * are saved into the instance state, and that state is handed to attachTo on re-creation.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.UserSettingFragment;
import app.order.ui.uikit.ToastUtil;
import va.order.util.IntentRouter;
import va.order.util.MainTabController;

/**
 * The main screen: the tab bar that MainTabController builds, over the container of its fragments.
 * Other screens pick a tab by setting MainTabController.pendingTab before bringing it to the front.
 */
public class MainContentTabActivity extends BaseActivity implements BaseActivity.NotificationListener {

    public MainTabController tabController = new MainTabController();
    private RelativeLayout tabLayout;
    private TextView tipView;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        tabLayout = findView(R.id.tab_layout);
        tipView = findView(R.id.tab_tip);
        tabController.addListener(new UserSettingRefreshListener(this));
        tabController.attachTo(savedInstanceState, findView(R.id.tab_bar));
        setUmengNotificationListener(this);
        openNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newer intent, not the one that first
        // created the screen.
        setIntent(intent);
        super.onNewIntent(intent);
        openNotification(intent);
    }

    // A push carries "type"/"value"; the recharge reminder ("isFormNotification") opens the "me" tab
    // and its recharge screen, which a "me" tab made anew opens itself.
    private void openNotification(Intent intent) {
        if (intent.hasExtra("isFormNotification")) {
            // Set before the lookup so the "me" tab is shown on the next flushPendingTab in
            // onResume; the recharge screen opens here only when that fragment is already
            // attached.
            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
            Fragment me = tabController.findPendingFragment();
            if (me != null && me.isAdded()) {
                ((UserSettingFragment) me).openRechargeSelect();
            }
        }
        handleNotificationIntent(intent);
    }

    @Override
    public void onNotification(String type, String value, boolean isLauch) {
        // Only all-digit types are routed, e.g. "12" becomes route 12 with the value; other types
        // are ignored.
        if (TextUtils.isDigitsOnly(type)) {
            IntentRouter.getInstance(this).navigate(Integer.valueOf(type), value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabController.flushPendingTab();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        tabController.saveFragments(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms: a press at 10000 ms shows the hint, one at 11500
        // ms exits, and one at 12500 ms instead shows the hint again and restarts the window.
        // lastBackTime starts at 0, so the first press shows the hint.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showToast(this, "再按一次退出程序");
        } else {
            VAAppAplication.getInstance().exitApp(this);
        }
    }

    public RelativeLayout getTabLayout() {
        return tabLayout;
    }

    public TextView getTipView() {
        return tipView;
    }
}
