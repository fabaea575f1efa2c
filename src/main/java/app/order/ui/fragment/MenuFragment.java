/*
 * Shows a shop's dish menu as the view half of a presenter. Once the activity exists, it takes the
 * MenuOrderPresenter held by the host ShopActivity and registers itself with setView. The
 * presenter then calls back into it to build the grouped dish list, show dialogs and toasts, start
 * activities and write text into header views. Lifecycle events are forwarded to the presenter
 * while it is non-null, and onDestroy clears the presenter and the adapter. Four header TextViews
 * are handed in through callbacks and later read back or written. The pinned header list asks this
 * fragment to create and fill its floating group header.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.UUID;

import va.dish.procimg.PopUpItem;
import va.dish.procimg.VAIndexList;
import va.dish.procimg.VAMenuTypeForAndroid;
import va.dish.sys.R;
import va.order.callback.Action;
import va.order.callback.OrderView;
import va.order.checkout.MenuOrderPresenter;
import va.order.event.TextWrapper;
import va.order.event.TimedFlag;
import va.order.util.CollectionUtil;
import va.order.util.MainTabController;
import va.order.util.PreOrderDetailLauncher;
import app.order.adapters.DishMenuAdapter;
import app.order.ui.AwardShowActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.PinnedHeaderExpandableListView;
import app.order.ui.uikit.ToastUtil;

/**
 * Implements OrderView, so the presenter drives this fragment, and OnHeaderUpdateListener, so the
 * pinned header list gets its floating group header from createGroupView and bindGroupView.
 */
public class MenuFragment extends BaseFragment
        implements View.OnClickListener, OrderView,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int typeFour = 4;
    private final int typeFive = 5;

    /**
     * The four header views are not looked up in the layout; the presenter passes them in through
     * applyTextStyle, hideTextView, showTextView and resetTextView, so each one stays null until
     * its callback has run.
     */
    private TextView headerTextView;
    private TextView secondHeaderTextView;
    private TextView thirdHeaderTextView;
    private TextView fourthHeaderTextView;

    private TextView searchInputView;
    private RecyclerView dishTypeList;
    public PinnedHeaderExpandableListView expandableListView;

    /**
     * Built in initImageOptions during onActivityCreated and handed to every new DishMenuAdapter,
     * so it is null until then.
     */
    DisplayImageOptions imageOptions;
    /**
     * Null until showMenuTabs first builds it and again after onDestroy; the methods here that
     * touch it check for null first.
     */
    private DishMenuAdapter menuAdapter = null;
    MenuOrderPresenter presenter;

    private int defaultTab = typeTwo;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // hideActionBar is called twice in a row here, and the lookups below run after both calls.
        mContentView.hideActionBar();
        mContentView.hideActionBar();

        dishTypeList = (RecyclerView)
                findViewById(R.id.dish_type_list);

        dishTypeList.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that item changes never resize the list itself, which lets it
        // skip a full layout pass on each change.
        dishTypeList.setHasFixedSize(true);
        // The layout manager gets the application context rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dishTypeList.setLayoutManager(layoutManager);

        searchInputView = (TextView)
                findViewById(R.id.tv_dishsearch_input);
        // A tap on the search box is routed to onClick, which opens dish search through the
        // presenter.
        searchInputView.setOnClickListener(this);

        expandableListView = (PinnedHeaderExpandableListView)
                findViewById(R.id.dish_exlist);
    }

    @Override
    public void applyTextStyle(TextView textView) {
        // Only stores the view; getTitleView returns it and showError writes into it.
        headerTextView = textView;
    }

    @Override
    public void hideTextView(TextView textView) {
        // Only stores the view; getPriceView returns it and showWarning writes into it.
        secondHeaderTextView = textView;
    }

    @Override
    public void showTextView(TextView textView) {
        // Only stores the view; getCountView returns it and showMessage writes into it.
        thirdHeaderTextView = textView;
    }

    @Override
    public void resetTextView(TextView textView) {
        // Only stores the given view in the fourth header field.
        fourthHeaderTextView = textView;
    }

    @Override
    public void showEmptyState() {
        // Redraws the list from the adapter's current data; does nothing before showMenuTabs has
        // built an adapter or after onDestroy.
        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMenu() {
        // Hands the refresh to the adapter once it exists, with the same null guard as
        // showEmptyState.
        if (menuAdapter != null)
            menuAdapter.refreshExpandedItem();
    }

    /**
     * Opens the pre-order detail of the order just paid from the menu (with its after-payment
     * prompts), then finishes the host screen, so Back does not return to the menu.
     */
    @Override
    public void openOrder(long shopId, UUID uuid) {
        PreOrderDetailLauncher.openPreOrderDetail(
                getActivity(), shopId, uuid, true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress bar stays visible until the presenter reports back through dismissDialogs
        // or onRefresh, both of which hide it.
        showProgressBar();
        // The cast means this fragment only works inside a ShopActivity. The presenter comes from
        // that activity and is not created here.
        presenter = ((ShopActivity) getActivity()).mPresenterImpl;
        presenter.setView(this);
        // setView and initImageOptions run before presenter.onCreate. By the time onCreate runs,
        // the presenter has this view, imageOptions is non-null and the scroll listener is bound.
        initImageOptions();
        presenter.onCreate();
    }

    @Override
    public void onStart() {
        // The guard is needed because presenter is only set in onActivityCreated and is cleared in
        // onDestroy.
        if (presenter != null) {
            presenter.onStart();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    private void initImageOptions() {
        // One placeholder covers loading, empty URI and failure. Images are cached in memory and
        // on disk, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cache_pic_normal)
                .showImageForEmptyUri(R.drawable.cache_pic_normal)
                .showImageOnFail(R.drawable.cache_pic_normal)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // Needs presenter already assigned, and both lists already found in initView; otherwise
        // the presenter would receive null views.
        presenter.bindScrollListener(dishTypeList, expandableListView);
    }

    @Override
    public void showMenuTabs(List<VAMenuTypeForAndroid> menuTypes,
            List<String> groupNames, int groupCount, int currentIndex) {
        if (!isContextEnable())
            return;
        // Checking the footer count keeps repeated showMenuTabs calls from stacking more than one
        // footer under the list.
        if (expandableListView.getFooterViewsCount() == 0) {
            View footerView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dish_list_footer, null);
            expandableListView.addFooterView(footerView);
        }
        // A fresh adapter replaces any earlier one on every call. It is built from the menu types
        // and group names the presenter supplies, plus imageOptions and the presenter itself.
        menuAdapter = new DishMenuAdapter(menuTypes, groupNames,
                getActivity(), imageOptions, presenter);
        expandableListView.setAdapter(menuAdapter);
        expandableListView.setOnHeaderUpdateListener(this);

        // Expands groups 0 to groupCount minus 1 so every dish shows under its header. An
        // exception on one group is printed, and the loop goes on with the next.
        for (int i = 0; i < groupCount; i++) {
            try {
                expandableListView.expandGroup(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null indicator removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new MenuGroupClickListener(this),
                false);
        // Scrolls so that group currentIndex is at the top, e.g. 2 jumps to the third dish type.
        expandableListView.setSelectedGroup(currentIndex);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // presenter.onDestroy runs first while the field still holds it; clearing both fields
        // afterwards turns the null-checked callbacks into no-ops.
        menuAdapter = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the search box is registered with this listener, so it is the one id handled.
        switch (v.getId()) {
            case R.id.tv_dishsearch_input:
                // Logs a search click event before the presenter opens dish search.
                umengEvent(getApplicationContext(),
                        "select_event", "select_searchdishes_p");
                presenter.openDishSearch();
                break;
        }
    }

    @Override
    public void showToast(String toastText) {
        // The toast is dropped when isContextEnable is false.
        if (isContextEnable())
            ToastUtil.showToast(getActivity(),
                    toastText);
    }

    @Override
    public void showConfirmDialog(String title,
            String content, int buttonText,
            Action yesListener) {
        if (!isContextEnable())
            return;
        // On a ShopActivity whose selected position is anything but 0, the dialog is dropped
        // without showing; other hosts always get it.
        if (mActivity instanceof ShopActivity
                && ((ShopActivity) mActivity).getmSelectedPosition() != 0)
            return;
        // The single button wraps yesListener together with this fragment in
        // MenuCallbackConfirmListener.
        CustomDialog orderHintDialog = new CustomDialog.Builder(
                getActivity(), R.layout.extra_dialog_one_btn)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonText, new MenuCallbackConfirmListener(this, yesListener))
                .create();
        // Back or a touch outside closes the dialog without pressing the button.
        orderHintDialog.setCancelable(true);
        orderHintDialog.setCanceledOnTouchOutside(true);
        orderHintDialog.show();
    }

    @Override
    public void showDialog(String title, String msgText,
            int positiveText, int negativeText,
            Action okListener, Action negativeListener) {
        if (!isContextEnable())
            return;
        // The positive button wraps okListener and the negative button wraps negativeListener,
        // each together with this fragment.
        CustomDialog resetHintDialog = new CustomDialog.Builder(
                getActivity(), R.layout.extra_dialog_two_btn)
                .setTitle(title)
                .setMessage(msgText)
                .setPositiveButton(positiveText, new MenuCallbackOkListener(this, okListener))
                .setNegativeButton(negativeText, new MenuCallbackYesListener(this, negativeListener))
                .create();
        resetHintDialog.setCancelable(true);
        resetHintDialog.setCanceledOnTouchOutside(true);
        resetHintDialog.show();
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showIndexList(VAIndexList indexList, boolean showWhere) {
        if (!isContextEnable())
            return;
        // Sundry choices are shown only when the presenter uses default quantity and its sell-off
        // response holds sundry items. Otherwise the default-quantity flag is cleared and the
        // order state moves on directly.
        if (presenter.isUseDefaultQuantity()
                && presenter.sellOffResponse != null
                && CollectionUtil.isNotEmpty(presenter.sellOffResponse.sundryInfo)) {
            presenter.resetSundry();
            // The sundry view is built with default quantity on, matching the condition just
            // checked.
            View mView = presenter.createSundryView(false,
                    presenter.isUseDefaultQuantity());
            final CustomDialog dialog = new CustomDialog(
                    getActivity(), R.style.extraDialog);
            dialog.setContentView(mView);
            dialog.setCancelable(true);
            // Back can close the sundry dialog, but a touch outside cannot.
            dialog.setCanceledOnTouchOutside(false);
            // After show, the next button found in mView is given a MenuPopupConfirmListener
            // holding this fragment and the dialog.
            dialog.show();
            ((Button) mView.findViewById(R.id.next_btn)).setOnClickListener(new MenuPopupConfirmListener(this,
                    dialog));
        } else {
            if (presenter.isUseDefaultQuantity()) {
                presenter.setUseDefaultQuantity(false);
            }
            // Sets the order state to 3 before refreshUI, so the refresh sees the new state.
            presenter.setOrderState(3);
            presenter.refreshUI();
        }
    }

    private void exitToHome() {
        if (!isContextEnable())
            return;
        if (mActivity.getIntent()
                .hasExtra("fromShopDetail")) {
            mActivity.finishWithAnim();
        } else if (mActivity.getIntent().hasExtra("fromCouponActivity")) {
            MainTabController.pendingTab =
                    MainTabController.shopListFragmentName;
            finish();
        } else {
            MainTabController.pendingTab =
                    MainTabController.shopListFragmentName;
            mActivity.go2FirstUiAndFinishCurrent();
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public View createGroupView() {
        // Inflated with a null parent, so list-item layout params are set by hand: full width and
        // content height. Without them the floating header would carry no AbsListView params.
        View groupView = getActivity()
                .getLayoutInflater().inflate(R.layout.menu_type_item, null);
        groupView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return groupView;
    }

    @Override
    public void bindGroupView(View view, int groupPosition) {
        TextView menuText = (TextView) view.findViewById(R.id.tv_menu_type_name);
        // Shows the group's toString as the header text. With no adapter or a null group, for
        // example before showMenuTabs, the text view is hidden instead.
        if (menuAdapter != null && menuAdapter.getGroup(groupPosition) != null) {
            menuText.setText(menuAdapter.getGroup(groupPosition).toString());
            menuText.setVisibility(View.VISIBLE);
        } else {
            menuText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHint(String message) {
        if (!isContextEnable())
            return;
    }

    @Override
    public void scrollToTop() {
        // Only shows the progress bar, and only when isContextEnable is true.
        if (isContextEnable())
            showProgressBar();
    }

    @Override
    public void dismissDialogs() {
        // Hides the progress bar shown in onActivityCreated, when isContextEnable is true.
        if (isContextEnable())
            hideProgressBar();
    }

    @Override
    public void onRefresh() {
        // Hides the progress bar without checking isContextEnable.
        hideProgressBar();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return dishTypeList;
    }

    @Override
    public PinnedHeaderExpandableListView getHeaderListView() {
        return expandableListView;
    }

    @Override
    public void showPopUpItems(List<PopUpItem> tags) {
        if (!isContextEnable())
            return;
    }

    @Override
    public TextView getTitleView() {
        return headerTextView;
    }

    @Override
    public void showError(String text) {
        // Writes into the title view. The text is lost if the presenter has not yet passed that
        // view in.
        if (headerTextView != null) {
            headerTextView.setText(text);
        }
    }

    @Override
    public TextView getPriceView() {
        // Returns null both when isContextEnable is false and when hideTextView has not yet
        // supplied the view.
        if (!isContextEnable())
            return null;
        return secondHeaderTextView;
    }

    @Override
    public void showWarning(String text) {
        if (isContextEnable())
            if (secondHeaderTextView != null) {
                secondHeaderTextView.setText(text);
            }
    }

    @Override
    public TextView getCountView() {
        return thirdHeaderTextView;
    }

    @Override
    public void showMessage(String text) {
        if (isContextEnable())
            if (thirdHeaderTextView != null) {
                thirdHeaderTextView.setText(text);
            }
    }

    public void onEventMainThread(TimedFlag event) {
        if (event != null) {
            // Passes the event's time and flag to the presenter's recharge handling. presenter
            // must be set, that is, the event must arrive between onActivityCreated and onDestroy.
            presenter.onRechargeResult(event.time, event.flag);
        }
    }

    public void onEventMainThread(TextWrapper event) {
        // Null events and empty text are ignored; showToast adds its own isContextEnable check.
        if (event != null && !TextUtils.isEmpty(event.getText())) {
            showToast(event.getText());
        }
    }

    @Override
    public void showTip(String message) {
        if (!isContextEnable())
            return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.miss_recharge_coupon_time, null);
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.extraDialog);
        // The no button only gets the dialog. The yes button gets the activity, the dialog and the
        // message, which is not otherwise put on screen.
        view.findViewById(R.id.miss_recharge_no_btn).setOnClickListener(new DismissClickListener2(dialog));
        view.findViewById(R.id.miss_recharge_yes_btn).setOnClickListener(new AlarmSetClickListener(getActivity(), dialog, message));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests started through startIntentForResult are handed to the presenter
        // while it exists.
        if (presenter != null) {
            presenter.onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    @Override
    public void setSubtitle(String noticeUrl) {
        // Opens AwardShowActivity with the given URL under the notice_url extra.
        Intent intent = new Intent(getActivity(), AwardShowActivity.class);
        intent.putExtra("notice_url", noticeUrl);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Only redraws the dish list; no navigation happens here.
        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPrices() {
        // Hides the hint overlay of the content view.
        mContentView.getHintView().hide();
    }

    @Override
    public void reloadData() {
        // Shows the empty state of the hint overlay, with a MenuNoopClickListener for its action.
        mContentView.getHintView().showEmpty(new MenuNoopClickListener(
                this));
    }

    @Override
    public LoaderManager getLoaderManager2() {
        // Exposes the fragment's LoaderManager to the presenter under a separate method name.
        return getLoaderManager();
    }

}
