/*
 * Builds and runs a bottom tab bar. attachTo reads the host activity from the bar's context,
 * builds five tab items, creates or restores one fragment per fragment tab, draws the bar and
 * colors the current tab. Four tabs own fragments, indexed 0 to 3 in the same order as their text
 * views. The fifth opens the select-photo activity through CameraTabClickListener. Clicks on text
 * tabs go through TabClickListener to selectByName, which finds the fragment index; switchTo and
 * showFragment then show that fragment in R.id.layout_container and hide the rest. Registered
 * listeners hear each switch that commits, with the old and new index.
 */
package va.order.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import app.order.base.activity.BaseActivity;
import app.order.ui.SelectPhotoActivity;
import app.order.ui.fragment.ActivityPushFragment;
import app.order.ui.fragment.FoodPostFragment;
import app.order.ui.fragment.ShopListFragment;
import app.order.ui.fragment.UserSettingFragment;

public class MainTabController {
    /**
     * These are runtime class names, the same strings that selectByName compares and that
     * saveFragments uses as bundle keys.
     */
    public final static String shopListFragmentName = ShopListFragment.class.getName();
    public final static String foodPostFragmentName = FoodPostFragment.class.getName();
    public final static String activityPushFragmentName = ActivityPushFragment.class.getName();
    public final static String userSettingFragmentName = UserSettingFragment.class.getName();
    public final static Class<? extends BaseActivity> selectPhotoActivityClass = SelectPhotoActivity.class;

    public static class TabItem {
        public Drawable icon;
        public String title;
        public Class<? extends Fragment> fragmentClass;
        public int order;
        public Class<? extends Activity> activityClass;
    }

    public BaseActivity activity;
    public FragmentManager fragmentManager;
    /**
     * Holds one fragment per tab item with a fragmentClass, in tabItems order, so the camera item
     * has no entry and list index 0..3 matches the tabTextViews index.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<TabItem> tabItems = new ArrayList<TabItem>();
    private LinearLayout tabBar;
    /**
     * This is an index into fragments, not tabItems. It starts at 0, so the first tab is the
     * initial one.
     */
    public int currentIndex;

    /**
     * Fragment.instantiate creates the fragment by reflection with args as its arguments, so each
     * fragment class needs a public no-argument constructor.
     */
    public Fragment createFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
        return Fragment.instantiate(activity, fragmentClass.getName(), args);
    }


    /**
     * Appends five items in list order with the camera item last, though renderTabs places its
     * view in the middle of the bar. It runs before setupFragments, which walks this list.
     */
    private void buildTabs() {
        TabItem foodTab = new TabItem();
        foodTab.icon = activity.getDrawableById(R.drawable.selector_tab_food);
        foodTab.title = "美食";
        foodTab.fragmentClass = FoodPostFragment.class;
        tabItems.add(foodTab);

        TabItem shopTab = new TabItem();
        shopTab.icon = activity.getDrawableById(R.drawable.shop_src_selector);
        shopTab.title = "餐厅";
        shopTab.fragmentClass = ShopListFragment.class;
        tabItems.add(shopTab);

        TabItem fuliTab = new TabItem();
        fuliTab.icon = activity.getDrawableById(R.drawable.square_src_selector);
        fuliTab.title = "福利";
        fuliTab.fragmentClass = ActivityPushFragment.class;

        tabItems.add(fuliTab);

        TabItem myTab = new TabItem();
        myTab.icon = activity.getDrawableById(R.drawable.order_src_selector);
        myTab.title = "我的";
        myTab.fragmentClass = UserSettingFragment.class;
        tabItems.add(myTab);

        TabItem cameraTab = new TabItem();
        cameraTab.icon = activity.getDrawableById(R.drawable.selector_tab_camera);
        cameraTab.activityClass = selectPhotoActivityClass;
        tabItems.add(cameraTab);

        fragmentNames.add(userSettingFragmentName);
    }

    /**
     * Order matters: buildTabs fills the tabItems list that setupFragments and renderTabs walk,
     * and renderTabs fills the tabTextViews list that updateTabColors colors. The tabBar context
     * must be a BaseActivity or the cast fails. Pass the activity's savedInstanceState to reuse
     * fragments stored by saveFragments.
     */
    public void attachTo(Bundle savedInstanceState, LinearLayout tabBar) {
        activity = (BaseActivity) tabBar.getContext();
        fragmentManager = activity.getSupportFragmentManager();
        this.tabBar = tabBar;
        buildTabs();
        setupFragments(savedInstanceState);
        renderTabs();
        updateTabColors(currentIndex);
        // Starting lastIndex at the shown tab makes the first switch report that tab as the old
        // index.
        lastIndex = currentIndex;
    }


    /**
     * Stores each fragment the manager still holds under its class name, which is the key
     * setupFragments reads back. putFragment rejects fragments the manager does not hold, hence
     * the contains check. Call it with the bundle that later returns as savedInstanceState in
     * attachTo.
     */
    public void saveFragments(Bundle bundle) {
        List<Fragment> children = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (children.contains(fragment)) {
                fragmentManager.putFragment(bundle, fragment.getClass().getName(), fragment);
            }
        }
    }

    public ArrayList<String> fragmentNames = new ArrayList<String>();

    /**
     * Holds the text views of the four fragment tabs in fragments order; the camera image is not
     * in this list.
     */
    ArrayList<TextView> tabTextViews = new ArrayList<TextView>();

    private void renderTabs() {
        tabTextViews.clear();
        tabBar.removeAllViews();
        int count = tabItems.size();
        for (int i = 0; i < count; i++) {
            TabItem tabItem = tabItems.get(i);

            if (tabItem.activityClass != null) {
                ImageView cameraView = new ImageView(activity);
                // A width of 0 with weight 1 lets the camera view take all the space the
                // wrap-content text tabs leave over.
                LinearLayout.LayoutParams cameraLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                cameraLp.weight = 1;
                int padding = DensityUtil.dip2px(2);
                cameraView.setPadding(padding, padding, padding, padding);
                cameraView.setImageResource(R.drawable.selector_tab_camera);
                cameraView.setTag(tabItem);
                cameraView.setOnClickListener(new CameraTabClickListener(this));
                // count / 2 is 5 / 2 = 2. The camera item comes last, when the bar already holds
                // four text views, so inserting at position 2 puts it between 餐厅 and 福利.
                tabBar.addView(cameraView, count / 2, cameraLp);
            } else {
                TextView textView = new TextView(activity);
                tabTextViews.add(textView);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,tabItems.get(i).icon,null,null);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelOffset(R.dimen.DIMEN_20PX));
                textView.setText(tabItem.title);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                // The left pair gets left margins and the right pair gets right margins: 26dp for
                // the outer tabs at the bar edges and 46dp for the inner tabs beside the camera.
                if (tabItem.fragmentClass == FoodPostFragment.class) {
                    lp.setMargins(DensityUtil.dip2px(26), 0, 0, 0);
                } else if (tabItem.fragmentClass == ShopListFragment.class) {
                    lp.setMargins(DensityUtil.dip2px(46), 0, 0, 0);

                } else if (tabItem.fragmentClass == ActivityPushFragment.class) {
                    lp.setMargins(0, 0, DensityUtil.dip2px(46), 0);
                } else if (tabItem.fragmentClass == UserSettingFragment.class) {
                    lp.setMargins(0, 0, DensityUtil.dip2px(26), 0);
                }

                tabBar.addView(textView, lp);
                // The item goes in the tag so that TabClickListener can read its fragmentClass.
                textView.setTag(tabItem);
                textView.setPadding(0, DensityUtil.dip2px(4), 0, 0);
                textView.setOnClickListener(new TabClickListener(this));
            }

        }

        // This needs at least one text tab, or get(0) throws.
        tabTextViews.get(0).setSelected(true);
    }

    private void setupFragments(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            fragments.clear();

            // The intent extras become the arguments of every new fragment; an empty Bundle is
            // used when there are none.
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle == null)
                bundle = new Bundle();
            for (TabItem tabItem : tabItems) {
                if (tabItem.fragmentClass != null) {
                    Fragment fragment = createFragment(tabItem.fragmentClass, bundle);
                    fragments.add(fragment);
                }
            }
        } else {
            fragments.clear();
            for (TabItem tabItem : tabItems) {
                if (tabItem.fragmentClass != null) {
                    // Reads the fragment that saveFragments stored under this class name. A
                    // missing entry means the fragment was not in the manager at save time, so a
                    // new one is created.
                    Fragment fragment = fragmentManager.getFragment(savedInstanceState, tabItem.fragmentClass.getName());

                    if (fragment == null) {
                        Bundle bundle = activity.getIntent().getExtras();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        fragment = createFragment(tabItem.fragmentClass, bundle);
                    }
                    fragments.add(fragment);
                }
            }
        }

        // When the first fragment is not added yet, only that one is added; showFragment adds the
        // others on their first visit. When it is already added, as after a restore, only
        // visibility is corrected so that currentIndex is the one shown.
        if (!fragments.get(0).isAdded()) {
            fragmentManager.beginTransaction().add(R.id.layout_container, fragments.get(0)).show(fragments.get(0)).commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int count = fragments.size();
            for (int i = 0; i < count; i++) {
                Fragment fragment = fragments.get(i);
                if (i == currentIndex && fragment.isHidden()) {
                    transaction.show(fragment);
                } else if (i != currentIndex && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * This is static, so all controllers share it. It holds the class name last requested through
     * selectByName or set directly, and an empty value means none.
     */
    public static String pendingTab = "";


    /**
     * Replays a waiting tab request. The clear must come after selectByName, because selectByName
     * stores the name again.
     */
    public void flushPendingTab() {
        if (!TextUtils.isEmpty(pendingTab)) {
            selectByName(pendingTab);
            pendingTab = "";
        }
    }

    /**
     * Compares fragmentName with each fragment's runtime class name and switches to the first
     * match. For example, userSettingFragmentName matches index 3. An unknown name leaves
     * pendingTab set and changes nothing else.
     */
    public void selectByName(String fragmentName) {
        pendingTab = fragmentName;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i).getClass().getName().equals(fragmentName)) {
                switchTo(i);
                return;
            }
        }
    }

    /**
     * Returns true only when the fragment with this tag is added, attached, not hidden and
     * visible; a tag with no fragment gives false.
     */
    public boolean isFragmentVisible(String tag) {
        boolean isTag = false;

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment.isAdded() && !fragment.isDetached() && !fragment.isHidden() && fragment.isVisible()) {
                return true;
            }
        }

        return isTag;
    }


    /**
     * Holds the index shown before the latest switch, which listeners receive as oldIndex. It is
     * -1 until attachTo sets it.
     */
    public int lastIndex = -1;

    /**
     * Returns early when the fragment at index is already on screen, so a repeat click neither
     * logs analytics nor notifies listeners.
     */
    private void switchTo(int index) {
        boolean isShown = false;
        for (Fragment item : fragments) {
            if (item.isAdded() && !item.isDetached() && !item.isHidden() && item.isVisible()
                    && fragments.indexOf(item) == index) {
                isShown = true;
                break;
            }
        }

        if (isShown)
            return;

        currentIndex = index;

        // The last tab item is the camera, which no fragment index reaches, so this fallback to
        // the first tab does not hide 我的 when logged out: that tab asks for the login itself.
        if (index == tabItems.size() - 1 && !VAAppAplication.isLogin()) {
            currentIndex = 0;
        }

        // Colors and listeners update only when showFragment committed a transaction, while
        // lastIndex follows currentIndex either way.
        if (showFragment(currentIndex)) {
            updateTabColors(currentIndex);
            notifyListeners();
        }

        lastIndex = currentIndex;
    }

    private void notifyListeners() {
        for (TabSwitchListener listener : listeners) {
            listener.onTabChanged(lastIndex, currentIndex);
        }
    }

    private final String tabEventKey = "page_event";
    /**
     * These are analytics ids by fragment index. For example, index 1 sends page_event with
     * page_shop_p, and index 0 logs nothing because showFragment checks index > 0.
     */
    private final String[] pageIds = new String[]{"", "page_shop_p", "page_order_p", "page_account_p"};

    /**
     * Returns true only when the activity is active and the target fragment was not visible, which
     * is when a transaction gets committed. One transaction shows the target and hides every other
     * fragment, and first adds the target to R.id.layout_container if the manager does not hold it
     * yet.
     */
    private boolean showFragment(int index) {
        boolean result = false;
        if (index > 0) {
            MobclickAgent.onEvent(VAAppAplication.getInstance(), tabEventKey, pageIds[index]);
        }

        if (activity.isActive()) {
            Fragment fragment = fragments.get(index);
            if (!fragment.isVisible()) {
                if (fragment.isAdded() && fragmentManager.getFragments().contains(fragment)) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i == index) {
                            transaction.show(fragment);
                        } else {
                            transaction.hide(fragments.get(i));
                        }
                    }

                    // commitAllowingStateLoss lets this run after the activity state is saved,
                    // though the change may then be lost on restore.
                    transaction.commitAllowingStateLoss();
                } else {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i == index) {
                            transaction.add(R.id.layout_container, fragment).show(fragment);
                        } else {
                            transaction.hide(fragments.get(i));
                        }
                    }
                    transaction.commitAllowingStateLoss();
                }

                result = true;
            }
        }

        return result;
    }


    /**
     * curIndex is a fragments index, and it lines up with tabTextViews because both lists skip the
     * camera item and keep tab order. For example, index 2 turns 福利 red and turns the other three
     * gray.
     */
    private void updateTabColors(int curIndex) {
        int size = tabTextViews.size();
        for (int i = 0; i < size; i++) {
            TextView textView = tabTextViews.get(i);
            if (curIndex == i) {
                textView.setTextColor(activity.getResources().getColor(R.color.TabTextViewColorRed));
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
                textView.setTextColor(activity.getResources().getColor(R.color.comments_gray));
            }
        }
    }

    //监听者
    private ArrayList<TabSwitchListener> listeners = new ArrayList<TabSwitchListener>();

    /**
     * Registering the same listener again is ignored, so each listener hears a switch once.
     */
    public void addListener(TabSwitchListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<TabSwitchListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public interface TabSwitchListener {
        public void onTabChanged(int oldIndex, int newIndex);
    }

    /**
     * Any index outside the list yields null instead of an exception.
     */
    public Fragment getFragment(int index) {
        Fragment ret = null;
        try {
            ret = fragments.get(index);
        } catch (Exception ignore) {

        }
        return ret;
    }

    /**
     * Returns the fragment whose class name equals pendingTab, or null when none matches, as when
     * pendingTab is empty.
     */
    public Fragment findPendingFragment() {
        try {
            for (Fragment fragment : fragments) {
                String fragmentName = fragment.getClass().getName();
                if (fragment.getClass().getName().equals(pendingTab)) {
                    return fragment;
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }
}
