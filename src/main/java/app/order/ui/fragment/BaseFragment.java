/*
 * Base class for support-library fragments hosted by BaseActivity. It wraps each subclass layout
 * in a shared root view that supplies an action bar and a loading hint, then hands control to
 * initView. Lifecycle callbacks drive side services: sticky EventBus registration once the
 * activity exists and unregistration on detach, plus MobclickAgent page start and end on resume
 * and pause. The finish, fragment and pop helpers first check isContextEnable and do nothing once
 * the host is gone. The activity-start helpers do not check it.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.base.activity.BaseActivity;
import app.order.base.activity.BaseActivity.AnimDirection;
import va.order.event.SignalEta;
import app.order.ui.uikit.ActionbarFrameLayout;
import app.order.ui.uikit.HintViewFramelayout;
import app.order.ui.uikit.RootViewFramelayout;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so one slot is shared by every instance of every subclass, and each saveState call
     * overwrites the previous one.
     */
    public static SavedState mFragmentState = null;
    /**
     * Read only in onCreate, so a subclass must set it to false before onCreate runs to avoid a
     * retained instance.
     */
    public boolean isRetainInstance = true;
    public RootViewFramelayout mContentView; // 根view
    public BaseActivity mActivity;
    public ActionbarFrameLayout mActionBarView;
    public HintViewFramelayout mHintView;

    private void init() {

        setInitialSavedState(mFragmentState);

    }

    /**
     * The layout id that onCreateView inflates into the root view's data area.
     */
    public abstract int getLayoutResource();

    /**
     * Called last in onCreateView, after mHintView and mActionBarView are set, so implementations
     * can use them and findView.
     */
    public abstract void initView(LayoutInflater inflater);

    /**
     * Final, so every subclass gets the same wrapping; attachToRoot is false because the fragment
     * manager attaches the returned view to container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = (RootViewFramelayout) inflater.inflate(R.layout.activity_rootview, container,
            false);

        // mContentView only supplies layout params here; setDataView is what places the subclass
        // layout.
        mContentView.setDataView(inflater.inflate(getLayoutResource(), mContentView, false)); // 放置View
        mHintView = mContentView.getHintView(); // 获得loadinghintView
        mActionBarView = mContentView.getActionBar(); // 获得，从这里产生ActionBar
        initView(inflater); // 初始化View
        return mContentView;
    }

    /**
     * Searches only this fragment's root view, which is null before onCreateView.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * While detached it falls back to the application singleton instead of the activity's context.
     */
    public Context getApplicationContext() {

        return mActivity != null ? mActivity.getApplicationContext()
            : VAAppAplication.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 注册Eventbus
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate and onDestroy across activity recreation but still
        // gets onAttach and onDetach, which refresh mActivity.
        if (isRetainInstance) {
            // 保存Fragment实例
            setRetainInstance(true);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host extends BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {

        // Cleared first, so isContextEnable is false and the guarded helpers become no-ops from
        // here on.
        mActivity = null;
        // 反注册Eventbus
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public void umengEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public void umengEvent(String eventId, String label) {
        // Drops the event silently while detached.
        if (mActivity != null) {
            MobclickAgent.onEvent(getApplicationContext(), eventId, label);
        }
    }

    public void finish() {
        if (isContextEnable()) {

            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).finish();
            } else {
                activity.finish();
            }

        }
    }

    /**
     * BaseActivity hosts close with the given direction's animation; other activities close with
     * the default.
     */
    public void finish(AnimDirection animDirection) {
        if (isContextEnable()) {

            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).finish(animDirection);
            } else {
                activity.finish();
            }

        }
    }

    public boolean onBackBtnPressed() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty handler that gives every subclass a subscriber method, which EventBus requires of any
     * object passed to register.
     */
    public void onEventMainThread(SignalEta signalEta) {

    }

    public void saveState() {
        // Throws if the fragment is not added, since getFragmentManager is then null.
        mFragmentState = getFragmentManager().saveFragmentInstanceState(this);
    }

    public void showProgressBar() {
        // Valid only after onCreateView has set mHintView.
        mHintView.showLoading();

    }

    public void hideProgressBar() {
        mHintView.hideLoading();
    }

    public void goNextFragment(Fragment fragment) {
        if (isContextEnable()) {
            // 防止同一个Fragment再次点击会出现两个相同的Fragment
            if (!fragment.isAdded()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The class name serves as both tag and back-stack name, so popping by that name
                // finds the latest entry of this class.
                transaction.add(R.id.activity_fragment, fragment, fragment.getClass().getName());
                transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.commit();
            }
        }
    }

    public void popToRoot() {
        if (isContextEnable()) {
            mActivity.popToRoot();
        }
    }

    public void backPopFragent() {
        if (isContextEnable()) {
            mActivity.backPopFragent();
        }
    }

    /***
     *
     * @param activity
     *            要去的Activity
     */
    public void startBundleActivity(Class<?> activity, String name, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activity);
        // The whole Bundle travels as one extra under name, so the receiver reads it with
        // getBundleExtra(name).
        intent.putExtra(name, bundle);
        startActivity(intent, AnimDirection.Left);
    }

    /***
     *
     * @param activity
     *            要去的Activity
     */
    public void startSimpleActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity), AnimDirection.Left);
    }

    /***
     * 判断 Activity 还是否有效
     * 
     * @return true : 有效 false : 无效
     */
    public boolean isContextEnable() {

        // All four must hold; for example, after onDetach mActivity is null and the result is
        // false.
        return (mActivity != null && mActivity.isActive() && isAdded() && !isDetached());

    }

    public final <E extends View> E findView(int id) {
        try {
            @SuppressWarnings("unchecked")
            E t = (E) findViewById(id);
            return t;
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    public void startActivityForResult(final Intent intent, final int requestCode,
        AnimDirection animDirection) {
        super.startActivityForResult(intent, requestCode);

        // overridePendingTransition must follow the start call directly to affect this transition;
        // a null direction throws NullPointerException in the switch.
        switch (animDirection) {
            case Top:
                getActivity().overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                break;
            case Left:
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case Bottom:
                getActivity().overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
                break;
            case Right:
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    public void startActivity(Intent intent, AnimDirection animDirection) {

        super.startActivity(intent);

        // Same mapping as startActivityForResult, e.g. Left uses push_left_in and push_left_out.
        switch (animDirection) {
            case Top:
                getActivity().overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                break;
            case Left:
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case Bottom:
                getActivity().overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
                break;
            case Right:
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime subclass name, so each screen is reported separately, and onPause ends
        // the page under the same name.
        MobclickAgent.onPageStart(BaseFragment.this.getClass().getName());
    }

    @Override
    public void onPause() {

        MobclickAgent.onPageEnd(BaseFragment.this.getClass().getName());
        super.onPause();
    }

}
