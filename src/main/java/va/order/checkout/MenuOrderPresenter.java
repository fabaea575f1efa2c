/*
 * Runs a restaurant's menu and checkout screen. It loads the restaurant record, the cached or
 * downloaded menu file and a server sell-off reply, builds the per-type dish lists and the
 * ordered-count tabs, keeps the running preorder totals, and posts order and payment requests
 * whose replies come back through OnFinished, keyed by task type. Most state is held in fields
 * that every method shares: chiefly orderState (1 to 5), the preorder and its list, and the money
 * fields that recalcTotals fills before updateBottomPrice reads them. onCreate must run first, so
 * that readExtras sets restaurantId before any lookup. The tabs and adapter are rebuilt by
 * LoadMenuTask, refreshView or initView once menu and sell-off data are present.
 */
package va.order.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import va.dish.enums.NewUserTaskTypes;
import va.dish.mesage.ClientRechargePaymentOrderRequest;
import va.dish.mesage.ClientRechargePaymentOrderResponse;
import va.dish.mesage.VAClientPayDifferenceResponse;
import va.dish.mesage.VAClientPaySucessRequest;
import va.dish.mesage.VAClientSearchShopListReponse;
import va.dish.mesage.VAClientSearchShopListRequest;
import va.dish.mesage.VAShopSellOffDishRequest;
import va.dish.mesage.VAShopSellOffDishResponse;
import va.dish.procimg.DishPraiseInfo;
import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.procimg.VADishIngredients;
import va.dish.procimg.VADishTaste;
import va.dish.procimg.VAIndexList;
import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuDishPriceForAndroid;
import va.dish.procimg.VAMenuForApp;
import va.dish.procimg.VAMenuInfoForAndroid;
import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeForAndroid;
import va.dish.procimg.VAMenuTypeOrderedInfo;
import va.dish.procimg.VAPayMode;
import va.dish.procimg.VAPreorder;
import va.dish.procimg.VASundryInfo;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.alipay.FileDownloader;
import va.dish.utility.JsonParse;
import va.dish.utility.VAConvertUtil;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.util.CacheStorage;
import va.order.util.CollectionUtil;
import va.order.util.StoragePaths;
import va.order.util.PaymentManager;
import va.order.util.ResponseXmlParser;
import app.order.ui.DishSearchActivity;
import app.order.ui.DishStandardActivity;
import app.order.ui.DishStandardEditActivity;
import app.order.ui.LoginActivity;
import app.order.ui.PayModeActivity;
import app.order.ui.RechargeSelectActivity;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.fragment.MenuFragment;
import va.order.ui.popup.NewUserTaskHelper;
import app.order.ui.uikit.BadgeView;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.PinnedHeaderExpandableListView;
import app.order.ui.uikit.ToastUtil;
import va.order.view.MenuPageView;
import va.order.callback.OrderView;

/**
 * Serves two kinds of screen: one constructor binds an OrderView, the other a MenuPageView, and
 * many methods call both view and pageView. Paths that touch pageView expect the second
 * constructor, while setView supplies view afterwards; a presenter built with only one of them may
 * only run the paths that use that one.
 */
public class MenuOrderPresenter implements VAResponseListener, PaymentView {

    /**
     * Values compared against orderState; the instance constants stateOne to stateFive below hold
     * the same numbers 1 to 5, and the code mixes both sets of names freely.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int STATE_ELEVEN = 11;
    private static final int STATE_TWELVE = 12;

    /**
     * Zero means no restaurant is chosen: findRestaurant then returns null and loadRestaurant
     * sends no shop request. It is set from the launch intent's restaurantId extra and is the key
     * for the preorder, the menu, the sell-off cache and the unpaid-order preference entry.
     */
    private int restaurantId = 0;
    private int payMode;
    /**
     * Checkout step, as the code assigns it: 1 when nothing is ordered, 2 when dishes are listed
     * and the shop supports payment, 3 when the fast-pay panel with sundries is open or a previous
     * order was reloaded, 4 when the restaurant does not support payment, and 5 after advanceState
     * from 4 with dishes ordered. Payment methods act only in state 3.
     */
    private int orderState = STATE_ONE;
    /**
     * Counts loadRestaurant calls. retryLoadRestaurant goes ahead only while the count is 0 to 2;
     * for example, after three loads, including one set off by a shop-info reply, it is 3 and
     * further retries do nothing.
     */
    private int loadCount = 0;
    private boolean menuLoaded;
    /**
     * Server preorder id, where 0 means none. It is read from the extras or from the order_not_pay
     * preferences and replaced by every payment reply, which savePendingPreorderId writes back.
     * Requests carry it only when it is nonzero.
     */
    private long preorderId = 0L;
    private RechargeActivitiesInfo rechargeActivity;
    /**
     * Chosen recharge activity id. A value above 0 sends payOrder and payWithRecharge to
     * postRechargeActivityOrder; 0 sends them down the plain order path.
     */
    private int rechargeId = 0;
    /**
     * Set true only after a live sell-off reply (task 26 or 27) has been handled. Until then
     * buildMenuTypes falls back to the cached reply, and LoadMenuTask skips price state, refreshUI
     * and the unavailable-dish warning.
     */
    private boolean sellOffLoaded = false;
    int selectedTypeIndex = 0;
    private boolean usedThirdPay = false;
    /**
     * Set true before the first download starts, so that repeated startMenuDownload calls do not
     * start a second download.
     */
    private boolean menuDownloading;
    /**
     * When true, refreshMenuState empties the preorder before it reloads the dish list.
     */
    private boolean menuChanged = false;
    /**
     * Makes the unavailable-dish dialog appear at most once for each presenter, whether
     * LoadMenuTask or refreshView reaches it first.
     */
    private boolean warnedUnavailable = false;
    /**
     * True when the screen was opened with fromOrderDetail or fromOrderList. In that case a
     * previous order's dishes in extraDishList replace the current preorder, and the state is
     * chosen from the matching result instead of updateOrderState.
     */
    private boolean fromExtras = false;
    boolean lastTypeSelected = false;
    /**
     * Tracks whether the fast-pay panel is open; in state 2 onFastPayToggle reads it to decide
     * between opening and closing.
     */
    private boolean fastPayPanelShown = false;
    /**
     * Dish price ids, not dish ids, that are sold off. buildMenuTypes tests each dish's first
     * price id against it, while onDishClick and matchExtraDishes test every price id.
     */
    public ArrayList<Integer> sellOffDishes;
    /**
     * Sold-off ingredient ids. matchExtraDishes drops matching ingredients from reloaded orders,
     * and openDishStandard passes them on to the selection screen.
     */
    private List<Integer> ingredientsSellOff;
    private List<Integer> recommendedDishList;
    /**
     * Names of dishes and ingredients that matchExtraDishes could not restore, kept without
     * duplicates and shown joined in a single confirm dialog.
     */
    private List<String> unavailableDishNames;

    /**
     * Replaced by the preorder's own list in loadPreorderList and initView, so it follows that
     * object's contents; recalcTotals replaces a null value with an empty list.
     */
    public List<VAMenuPreorder> preorderList = new ArrayList<>();
    private List<DishPraiseInfo> praiseList;
    private List<OrderPaymentCouponDetail> couponList;
    /**
     * Weights in DishSortComparator's score. Both start at 0, and no method in this class assigns
     * them.
     */
    private double soldWeight = 0.0;
    private double praiseWeight = 0.0;
    /**
     * Dish handed to the standard-selection screen by openDishStandard. onActivityResult adds it
     * with the returned price, taste and ingredients, then sets it back to null.
     */
    private VAMenuDishForAndroid pendingDish;
    /**
     * When true, updateSundryView resets optional per-unit sundries to the person count, and
     * refreshUI and onFastPayToggle set totalPayable to 0 instead of recomputing it with
     * recalcPayable.
     */
    private boolean useDefaultQuantity = true;
    /**
     * Coupon applied to the order. selectBestCoupon fills it only while it is null, and a -3300
     * payment reply clears it together with the coupon list.
     */
    public OrderPaymentCouponDetail selectedCoupon;

    public VAShopSellOffDishResponse sellOffResponse;
    public VAPreorder preorder;
    public List<VAMenuPreorder> extraDishList;
    /**
     * Restaurant record taken from the application cache. It stays null until loadRestaurant finds
     * one, and while it is null updateOrderState leaves orderState unchanged.
     */
    private VAIndexList restaurant;
    private List<VAMenuTypeForAndroid> menuTypes;
    /**
     * Null until it is first built. The tab adapter and showMenuTabs read its size and entries by
     * position, so it must be built before either of them runs.
     */
    List<VAMenuTypeOrderedInfo> orderedTypeInfos = null;
    /**
     * Parallel lists rebuilt together by buildMenuTypes, in the same order as menuTypes: a Chinese
     * type name and the type object for each menu type.
     */
    protected List<String> menuTypeNames = new ArrayList<>();
    protected List<VAMenuTypeForAndroid> menuTypeList = new ArrayList<>();

    /**
     * List-price total of the preorder including ingredients, rounded by recalcTotals; a -2100
     * reply replaces it with the server's sum.
     */
    public double calculatedSum;
    /**
     * Price of the last charge-mode-2 sundry seen while building sundry rows, used as the
     * multiplier in recalcPayable.
     */
    private double percentFee = 0.0;
    /**
     * Multiplier on discountable prices, for example 0.9 for ten percent off, with 1.0 meaning
     * none. loadDiscount turns a negative restaurant value into 1.0, and a sell-off reply with
     * user VIP info overrides it.
     */
    public double vipDiscount = 1.0;
    /**
     * Amount left after original discount, coupon, red envelope and ration balance, with 0 as the
     * floor, as set by updateBottomPrice; it is sent as the client's still-need-pay sum.
     */
    public double stillNeedPaySum;
    /**
     * Balances reported by the server; updateBottomPrice uses both in full when it computes
     * stillNeedPaySum.
     */
    private double redEnvelopeAmount;
    private double rationBalance;
    /**
     * The parts of those balances that updateBottomPrice actually applies to the current total;
     * the saved-amount text and the discount panel show these.
     */
    private double redEnvelopeDeduct;
    private double rationDeduct;
    /**
     * Coupon deduction computed by computeCouponDiscount from couponBase; updateBottomPrice
     * recomputes it only while orderState is 2 or higher.
     */
    public double couponAmount;
    /**
     * Amount taken off by the VIP discount, calculatedSum minus uxianPriceSum, for example 70
     * minus 63 gives 7.
     */
    public double orgDiscount;
    public double uxianPriceSum;
    /**
     * Sundry charges taken from the sell-off reply by onSundryLoaded or resetSundry. When it is
     * null no sundry rows are built, and clearSundry sets it back to null.
     */
    List<VASundryInfo> sundryList;
    /**
     * Sum that coupon thresholds are tested against. For a discountable dish it is the
     * VIP-discounted unit price plus the discounted ingredients; otherwise only the
     * discounted-ingredient part counts. recalcTotals rebuilds it, without rounding.
     */
    public double couponBase;

    /**
     * These are final with constant initializers, so Java treats them as constant variables; that
     * is why they can serve as switch case labels, as in onBackPressed, refreshUI and
     * onFastPayToggle.
     */
    private final int stateOne = 1;
    private final int stateTwo = 2;
    private final int stateThree = 3;
    private final int stateFour = 4;
    private final int stateFive = 5;

    /**
     * Launch intent; each constructor replaces this default. readExtras takes its bundle.
     */
    private Intent intent = new Intent();
    Context context;
    OrderView view;
    private MenuPageView pageView;
    /**
     * Last payment-order reply. payOrder, onPayResult, payWithRecharge and requestPaySuccess read
     * its server sums and preorder id without sending a new request, so a reply must have arrived
     * first.
     */
    ClientRechargePaymentOrderResponse rechargeResponse;
    /**
     * Handler created once for this presenter and passed to the Alipay call in launchPayment.
     */
    final Handler uiHandler = new PaymentResultHandler(this);

    /**
     * Comparator that buildMenuTypes uses to sort each type's dishes.
     */
    private DishSortComparator dishComparator = new DishSortComparator();

    /**
     * With this constructor pageView stays null.
     */
    public MenuOrderPresenter(Context context, OrderView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.intent = intent;
    }

    /**
     * With this constructor view stays null until setView is called.
     */
    public MenuOrderPresenter(Context context, MenuPageView pageView, Intent intent) {
        this.context = context;
        this.pageView = pageView;
        this.intent = intent;
    }

    public VAPreorder getPreorder() {
        return preorder;
    }

    public void setTotalPayable(double totalPayable) {
        this.totalPayable = totalPayable;
    }

    public double getRedEnvelopeAmount() {
        return redEnvelopeAmount;
    }

    public void setRedEnvelopeAmount(double redEnvelopeAmount) {
        this.redEnvelopeAmount = redEnvelopeAmount;
    }

    public double getCouponBase() {
        return couponBase;
    }

    public void setCouponBase(double couponBase) {
        this.couponBase = couponBase;
    }

    public List<VASundryInfo> getSundryList() {
        return sundryList;
    }

    public void setSundryList(List<VASundryInfo> sundryList) {
        this.sundryList = sundryList;
    }

    public List<OrderPaymentCouponDetail> getCouponList() {
        return couponList;
    }

    public boolean isUseDefaultQuantity() {
        return useDefaultQuantity;
    }

    public void setUseDefaultQuantity(boolean useDefaultQuantity) {
        this.useDefaultQuantity = useDefaultQuantity;
    }

    public void setView(OrderView view) {
        this.view = view;
    }

    /**
     * Uses the application's cached restaurant record when there is one. Otherwise it requests the
     * record with task 58, whose reply stores it and calls this method again, which then finds it.
     * Each call increments loadCount.
     */
    public void loadRestaurant() {
        loadCount++;
        restaurant = findRestaurant();
        if (restaurant != null) {
            initRestaurant();
        } else {
            if (restaurantId != 0) {
                requestShopInfo(restaurantId);
            }
        }
    }

    private VAIndexList findRestaurant() {
        return restaurantId == 0 ? null : VAAppAplication.getRestaurant(restaurantId);
    }

    /**
     * Requires restaurant to be non-null. The steps run in order: a shop without payment support
     * goes to state 4, the discount is read, the menu file is read from disk only if the
     * application has not saved it for this shop, and the sell-off request goes out last; its
     * reply, task 26, then starts LoadMenuTask.
     */
    private void initRestaurant() {
        if (!restaurant.isSupportPayment) {
            orderState = stateFour;
        }
        loadDiscount();
        if (!VAAppAplication.getInstance().isMenuSaved(restaurantId)) {
            loadMenuInfo(menuFilePath(restaurant.menuUrl));
        }
        requestSellOff();
    }

    /**
     * Searches the shop list with an empty keyword for a single entry matching the id; the reply
     * arrives in OnFinished as task 58.
     */
    private void requestShopInfo(int restaurantId) {
        view.scrollToTop();
        VAClientSearchShopListRequest request = new VAClientSearchShopListRequest();
        request.shopId = restaurantId;
        request.pageSize = 1;
        request.searchKeyWord = "";
        VolleyHttpClient.httpPost(58, request, VAClientSearchShopListReponse.class, this);
        view.scrollToTop();
    }

    /**
     * The one callback for every request, and also for the states that loadMenuInfo and
     * downloadMenu build themselves. The branch is chosen by mTaskType and then by mResult, where
     * 1 marks success for each task here. A null state is ignored.
     */
    @Override
    public void OnFinished(MsgState state) {
        if (state == null) return;
        switch (state.mTaskType) {
            // Menu download outcome. On success needReloadMenu is set, so LoadMenuTask reads the
            // types again; on failure the view is asked to reload.
            case 7:
                if (state.mResult == 1) {
                    menuLoaded = true;
                    needReloadMenu = true;
                    new LoadMenuTask().execute();
                } else {
                    view.reloadData();
                }
                break;
            // Reply to requestSellOff. The whole response is saved to preferences, and balances,
            // pay modes, sold-off ids, recommendations, praise counts and coupons are copied into
            // fields before the menu is loaded. If the reply names a menu whose file is not on
            // disk, the preorder is emptied and the menu downloaded; otherwise the cached types
            // are reused.
            case 26:
                if (state.mResult == 1) {
                    sellOffResponse = (VAShopSellOffDishResponse) state.mData;
                    if (sellOffResponse != null) {
                        saveSellOff(sellOffResponse);
                        redEnvelopeAmount = sellOffResponse.executedRedEnvelopeAmount;
                        rationBalance = sellOffResponse.rationBalance;
                        VAAppAplication.payModeList = sellOffResponse.payModeList;
                        // The cast assumes the parsed list is an ArrayList; openDishSearch later
                        // passes this field as an Integer ArrayList extra.
                        sellOffDishes = (ArrayList<Integer>) sellOffResponse.dishsSellOff;
                        ingredientsSellOff = sellOffResponse.dishIngredientsSellOff;
                        recommendedDishList = sellOffResponse.recommendedDishList;
                        praiseList = sellOffResponse.dishPraiseNumList;
                        couponList = sellOffResponse.couponDetails;

                        // The user's VIP discount overrides the restaurant discount only when the
                        // reply carries userVipInfo; without it the value from loadDiscount stays.
                        if (sellOffResponse.userVipInfo != null && vipDiscount != sellOffResponse.userVipInfo.discount) {
                            vipDiscount = sellOffResponse.userVipInfo.discount;
                        }
                        sellOffLoaded = true;
                        usedThirdPay = sellOffResponse.isUsedThirdPay;
                        // Fetched here when missing, because reloadMenu just below calls
                        // clearRestaurantDishList on it.
                        if (preorder == null) {
                            preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
                        }
                        // Only a reply with at least one menu sets off a load; when the menu list
                        // is empty nothing is refreshed here.
                        if (sellOffResponse.menuList.size() > 0) {
                            if (isMenuFileMissing()) {
                                reloadMenu();
                            } else {
                                needReloadMenu = false;
                                new LoadMenuTask().execute();
                            }

                        }
                    }
                } else if (state.mResult == 0) {
                    // Result 0 still shows whatever menu is cached; sellOffLoaded is not set on
                    // this path.
                    new LoadMenuTask().execute();
                }
                break;
            // Reply to requestSellOffDishes. It updates the VIP discount, balances, pay modes and
            // coupons but not the sold-off or menu data. A coupon is picked only once dishes are
            // ordered (state 2 or above), and then the fast-pay panel opens.
            case 27:
                if (state.mResult == 1) {
                    sellOffResponse = (VAShopSellOffDishResponse) state.mData;
                    if (sellOffResponse != null) {
                        if (sellOffResponse.userVipInfo != null) {
                            vipDiscount = sellOffResponse.userVipInfo.discount;
                        }
                        saveSellOff(sellOffResponse);
                        redEnvelopeAmount = sellOffResponse.executedRedEnvelopeAmount;
                        rationBalance = sellOffResponse.rationBalance;
                        VAAppAplication.payModeList = sellOffResponse.payModeList;
                        couponList = sellOffResponse.couponDetails;
                        sellOffLoaded = true;
                        usedThirdPay = sellOffResponse.isUsedThirdPay;
                        if (orderState >= STATE_TWO) {
                            selectBestCoupon(couponList);
                        }
                        pageView.showFastPayPanel();
                    }
                }
                break;
            // State from loadMenuInfo. If the file parsed and no sell-off reply has been handled
            // yet, the menu is shown at once from cache; if one has been handled, that reply
            // already ran LoadMenuTask.
            case 32:
                if (state.mResult == 1) {
                    menuLoaded = true;
                    if (!sellOffLoaded) {
                        new LoadMenuTask().execute();
                    }
                } else {
                    menuLoaded = false;
                }
                break;
            // Both payment posts end up here: 54 from payOrder through postRechargeOrder, and 64
            // from the recharge-activity, retry and post-payment posts. A null body only closes
            // dialogs. Otherwise the returned preorder id is saved as unpaid for this shop before
            // the result is checked.
            case 54:
            case 64:
                rechargeResponse = (ClientRechargePaymentOrderResponse) state.mData;
                if (rechargeResponse == null) {
                    view.dismissDialogs();
                    break;
                }
                preorderId = rechargeResponse.getPreOrderId();
                savePendingPreorderId();
                // Success: the unpaid marker is removed, the preorder emptied and the order
                // opened, and after that the new-user task popup is shown.
                if (state.mResult == 1) {
                    redEnvelopeAmount = rechargeResponse.executedRedEnvelopeAmount;
                    rationBalance = rechargeResponse.rationBalance;
                    onPaySuccess(rechargeResponse.preOrderId, rechargeResponse.orderId);
                    NewUserTaskHelper.showTaskPopup(context, NewUserTaskTypes.Order);
                } else if (state.mResult == -1206) {
                    redEnvelopeAmount = rechargeResponse.executedRedEnvelopeAmount;
                    rationBalance = rechargeResponse.rationBalance;
                    if (state.mTaskType == 54) {
                        view.dismissDialogs();
                        launchPayment(rechargeResponse, preorderId);
                    } else {
                        if (rechargeResponse.getRechargeActivityList() != null && rechargeResponse.getRechargeActivityList().size() > 0) {
                            view.dismissDialogs();
                            gotoRecharge(rechargeResponse);
                        } else {
                            payWithSavedMode();
                        }
                    }
                } else {
                    view.dismissDialogs();
                    // The server's sums replace the local ones and the bottom price is redrawn.
                    // With a preorder id and nothing left to pay, the order is posted again at
                    // once as task 64; with an amount left, that amount is shown in a confirm
                    // dialog handled by PriceRefreshAdapter.
                    if (state.mResult == -2100) {
                        redEnvelopeAmount = rechargeResponse.executedRedEnvelopeAmount;
                        rationBalance = rechargeResponse.rationBalance;
                        calculatedSum = rechargeResponse.getServerCalculatedSum();
                        uxianPriceSum = rechargeResponse.getServerUxianPriceSum();
                        updateBottomPrice(calculatedSum);
                        if (rechargeResponse.preOrderId > 0L) {
                            preorderId = rechargeResponse.preOrderId;
                            if (rechargeResponse.serverStillNeedPaySum == 0.0) {
                                // Uses the server's own sums, so the repeated post carries exactly
                                // the figures the server computed.
                                postOrder(rechargeResponse.getServerCalculatedSum(), rechargeResponse.getServerUxianPriceSum(), rechargeResponse.serverStillNeedPaySum, 64);
                                break;
                            }
                            PriceRefreshAdapter adapter = new PriceRefreshAdapter(this);
                            view.showDialog("", "需支付金额：" + rechargeResponse.serverStillNeedPaySum, R.string.app_ok, R.string.app_cancel, adapter, null);
                        } else {
                            // With no preorder id the local id is dropped, the state steps back
                            // and the fast-pay panel closes; then a two-button dialog shows the
                            // server message and a coupon-rule link.
                            if (rechargeResponse.preOrderId == 0L) {
                                preorderId = 0L;
                                redEnvelopeAmount = rechargeResponse.executedRedEnvelopeAmount;
                                rationBalance = rechargeResponse.rationBalance;
                                downgradeState();
                                final CustomDialog mDialog = new CustomDialog(context, R.style.extraDialog);
                                // This local View hides the view field for the rest of the block;
                                // each button gets a listener that is handed the dialog to close.
                                View view = LayoutInflater.from(context).inflate(R.layout.extra_dialog_two_btn_with_url, null);
                                TextView link = (TextView) view.findViewById(R.id.url);
                                TextView titleTextView = (TextView) view.findViewById(R.id.message);
                                ((Button) view.findViewById(R.id.positiveButton)).setOnClickListener(new DialogConfirmListener(this, mDialog));
                                ((Button) view.findViewById(R.id.negativeButton)).setOnClickListener(new DialogDismissListener(this, mDialog));
                                titleTextView.setText(rechargeResponse.message);
                                link.setText(R.string.coupon_rule);
                                link.setOnClickListener(new HelpLinkClickListener(this));
                                mDialog.setContentView(view);
                                mDialog.setCancelable(true);
                                mDialog.setCanceledOnTouchOutside(true);
                                mDialog.show();
                            }
                        }
                    } else if (state.mResult == -2103) {
                        // Runs NotPaymentReasonRunnable after 300 ms on a Handler bound to the
                        // looper of the calling thread.
                        new Handler().postDelayed(new NotPaymentReasonRunnable(this), 300L);
                    } else if (state.mResult == -1207) {
                        // The pay-mode list is refreshed from the reply when it has one, then the
                        // saved mode is tried again; payWithSavedMode falls back to the pay-mode
                        // picker if the mode is not listed.
                        if (rechargeResponse.getPayModeList() != null) {
                            VAAppAplication.payModeList = rechargeResponse.getPayModeList();
                        }
                        payWithSavedMode();
                    } else if (state.mResult == -2164) {
                        redEnvelopeAmount = rechargeResponse.executedRedEnvelopeAmount;
                        rationBalance = rechargeResponse.rationBalance;
                        launchPayment(rechargeResponse, preorderId);
                    } else if (state.mResult == -2160) {
                        // Shows a fixed toast, then opens recharge selection with this reply.
                        view.showToast("活动关闭");
                        gotoRecharge(rechargeResponse);
                    } else if (state.mResult == -2163) {
                        // Shows the selected recharge activity's begin time, but only when an
                        // activity is known and its begin time is not empty.
                        if (rechargeActivity != null && !TextUtils.isEmpty(rechargeActivity.beginTime))
                            view.showTip(rechargeActivity.beginTime);
                    } else if (state.mResult == -2165) {
                        view.showToast(context.getString(R.string.recharge_not_open));
                    } else if (state.mResult == -1208) {
                        // Shows a fixed toast and sends the user to the pay-mode picker.
                        ToastUtil.showToast(context, "微信连接失败，请稍后重试或换其他支付方式！");
                        gotoPayModeActivity();
                    } else if (state.mResult == -3300) {
                        // The server rejected the coupon: the coupon list is replaced by the
                        // reply's list, the selection cleared and the UI redrawn. No new coupon is
                        // picked here, so a later path that calls selectBestCoupon makes the next
                        // choice.
                        view.showToast("优惠券使用失败，请重新选择！");
                        couponList = rechargeResponse.couponDetails;
                        selectedCoupon = null;
                        refreshUI();
                    } else if (state.mResult == -9999 || state.mResult == -3500) {
                        view.showToast(rechargeResponse.message);
                    } else if (state.mResult == -1450) {
                        view.showToast("系统检测到你支付过于频繁，已被屏蔽支付功能，请稍后再试");
                    } else {
                        view.showToast("支付错误，请重试！");
                    }
                }
                break;
            // Shop-record reply. The first entry is cached in the application map under its own
            // shop id, its name shown as the title, and loadRestaurant runs again and now finds
            // it. A -2040 result closes dialogs and shows a fixed toast.
            case 58:
                if (state.mResult == 1) {
                    VAClientSearchShopListReponse res = (VAClientSearchShopListReponse) state.mData;
                    if (res != null && res.indexList != null && !res.indexList.isEmpty()) {
                        VAIndexList indexList = res.indexList.get(0);
                        if (res.indexList.get(0) != null) {
                            VAAppAplication.mIndexListMap.put(indexList.shopId, indexList);
                            pageView.showTitle(indexList.shopName);
                            loadRestaurant();
                        }
                    }
                } else if (state.mResult == -2040) {
                    view.dismissDialogs();
                    ToastUtil.showToast(context, "该门店已下架");
                }
                break;
            case 104:
                if (state.mResult == 1) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onCreate; with loadCount at 0 it always loads.
     */
    public void retryLoadRestaurant() {
        if (loadCount <= 2 && loadCount >= 0) {
            loadRestaurant();
        }
    }

    /**
     * Reads the launch extras. restaurantId is read first because the preorder clear and the
     * unpaid-id lookup are keyed by it. fromOrderDetail supplies preorderId and a dish list;
     * without it the shop's saved unpaid id is used, and fromOrderList can then override it. A
     * fromOrderList dish list also puts the screen into state 3.
     */
    private void readExtras() {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("restaurantId")) {
                restaurantId = bundle.getInt("restaurantId");
            }
            if (bundle.containsKey("clearSelected")) {
                if (VAAppAplication.getInstance().getResPreorder(restaurantId) != null) {
                    VAAppAplication.getInstance().getResPreorder(restaurantId).clearRestaurantDishList();
                }
            }
            if (bundle.containsKey("fromOrderDetail")) {
                preorderId = bundle.getLong("preorderId");
            } else {
                preorderId = getNotPayPreorderId(restaurantId);
            }
            if (bundle.containsKey("fromOrderDetail")) {
                fromExtras = true;
                // getSerializable gives null when dishList is absent; extraDishList is then empty,
                // and refreshOrderedTypes and refreshPreorders skip the matching.
                extraDishList = (ArrayList<VAMenuPreorder>) bundle.getSerializable("dishList");
            }
            if (bundle.containsKey("fromOrderList")) {
                fromExtras = true;
                preorderId = bundle.getLong("preorderId");
                if (bundle.containsKey("dishList")) {
                    extraDishList = (ArrayList<VAMenuPreorder>) bundle.getSerializable("dishList");
                    orderState = stateThree;
                }
            }
        }
    }

    /**
     * The preorder is fetched before loading, because the sell-off reply and LoadMenuTask both
     * work on it.
     */
    @Override
    public void onCreate() {
        readExtras();
        preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
        retryLoadRestaurant();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Detaches the dish-change listener so the preorder no longer calls back into this presenter,
     * then drops the reference; LoadMenuTask and refreshView fetch it again by shop id if they run
     * later.
     */
    @Override
    public void onDestroy() {
        if (preorder != null) {
            preorder.setOnDishChangeListener(null);
            preorder = null;
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * The result code picks the action: -1 (the platform's RESULT_OK) adds pendingDish with the
     * returned choice; -101 and -107 refresh after the dishes changed; -106 carries recharge_id;
     * -104 carries payMode and pays at once; 2001 carries an XML reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (-1 == resultCode) {
            data.getExtras().getInt("dishId");
            int dishPriceId = data.getExtras().getInt("dishPriceId");
            int quantity = data.getExtras().getInt("quantity");
            VADishTaste taste = (VADishTaste) data.getExtras().getSerializable("taste");
            // Ingredients arrive nested in a Bundle under ingList; without that key the dish is
            // added with none, and addPreorderDish stores an empty list.
            ArrayList ingredients = data.getExtras().containsKey("ingList")
                    ? data.getExtras().getBundle("ingList").getParcelableArrayList("ingredients") : null;
            if (pendingDish != null) {
                addPreorderDish(pendingDish, dishPriceId, quantity, taste, ingredients, true);
                pendingDish = null;
            }
        } else if (resultCode == -101) {
            if (preorder != null) {
                refreshAfterAdd();
            }
        } else if (resultCode == -106) {
            // A positive id chooses a recharge activity: in state 3 it is remembered and looked up
            // in the last reply's list, and then the saved pay mode is checked. An id of -1 in
            // state 3 clears rechargeId and pays with the saved mode; 0 does nothing.
            int id = data.getExtras().getInt("recharge_id", 0);
            if (id > 0) {
                if (orderState == stateThree) {
                    rechargeId = id;
                    if (rechargeResponse != null) {
                        rechargeActivity = findRechargeActivity(rechargeResponse.getRechargeActivityList());
                    }
                }
                checkPayModeAndRecharge(id);
            } else if (id == -1 && orderState == stateThree) {
                rechargeId = 0;
                if (rechargeResponse != null) {
                    payWithSavedMode();
                }
            }
        } else if (resultCode == -107) {
            if (preorder == null) {
                preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
            }
            if (preorder != null) {
                refreshAfterAdd();
            }
        } else if (resultCode == -104) {
            payMode = data.getExtras().getInt("payMode");
            payOrder();
        } else if (resultCode == 2001) {
            // The XML is parsed for its response code. "0000" finishes the order through
            // onPayResult; any other code, or a parse failure that leaves the code empty, sends
            // the user back to the pay-mode picker.
            if (data != null) {
                byte[] xml = data.getExtras().getByteArray("xml");
                String resultCodeText = "";
                try {
                    resultCodeText = ResponseXmlParser.parseRespCode(new ByteArrayInputStream(xml));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("0000".equals(resultCodeText)) {
                    onPayResult();
                } else {
                    Log.d("uniconpay", "uniconpay failed....");
                    gotoPayModeActivity();
                }
            } else {
                Log.d("unionpayOrder", "data is null");
            }
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * Only state 3 reacts, by stepping back; the other states leave the back press to the caller.
     */
    @Override
    public void onBackPressed() {
        switch (orderState) {
            case stateThree:
                downgradeState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestart() {

    }

    /**
     * Unpaid preorder ids live in the order_not_pay preferences, keyed by the shop id as text,
     * with 0 when none is stored; savePendingPreorderId writes this key and clearOrderNotPay
     * removes it.
     */
    protected long getNotPayPreorderId(long shopId) {
        return context.getSharedPreferences("order_not_pay", Context.MODE_PRIVATE).getLong(String.valueOf(shopId), 0L);
    }

    /**
     * A negative restaurant discount means full price, so it becomes 1.0; a value such as 0.88 is
     * kept as it is.
     */
    private void loadDiscount() {
        if (restaurant != null) {
            vipDiscount = restaurant.discount;
            if (vipDiscount < 0.0) {
                vipDiscount = 1.0;
            }
        }
    }

    /**
     * Reads the cached menu JSON on the calling thread and reports the result to OnFinished as
     * task 32. Unreadable content gives result 0. Content that reads but does not parse still
     * gives result 1, with nothing added to the application.
     */
    private void loadMenuInfo(String path) {
        String json = CacheStorage.readFile(path);
        MsgState state = new MsgState();
        if (json == null) {
            Log.d("VAINFO", "FormDisk initMenuInfo data = null");
            state.mResult = 0;
            state.mTaskType = 32;
            OnFinished(state);
        } else {
            VAMenuInfoForAndroid menuInfo = JsonParse.getInstance().getObjectFromJson(json, VAMenuInfoForAndroid.class);
            if (menuInfo != null) {
                VAAppAplication.getInstance().addVAMenuInfo(restaurantId, menuInfo);
            }
            state.mResult = 1;
            state.mTaskType = 32;
            OnFinished(state);
        }
    }

    /**
     * Builds the path as the shop's menu directory plus the URL's base name plus .txt, the same
     * layout that isMenuFileMissing checks and downloadMenu passes to its listener. An empty URL
     * gives an empty path.
     */
    private String menuFilePath(String menuUrl) {
        String path;
        if (TextUtils.isEmpty(menuUrl)) {
            path = "";
        } else {
            String fileName = StoragePaths.getFileBaseName(menuUrl) + ".txt";
            path = StoragePaths.getMenuDirById(restaurantId) + fileName;
        }
        return path;
    }

    /**
     * Task 26; the reply drives the menu load in OnFinished.
     */
    private void requestSellOff() {
        VAShopSellOffDishRequest request = new VAShopSellOffDishRequest();
        request.setShopId(restaurantId);
        VolleyHttpClient.httpPost(26, request, VAShopSellOffDishResponse.class, this);
    }

    /**
     * Saves the full reply as JSON under the shop id in sp_selloff; readSellOffCache reads it back
     * while no live reply has been handled. commit writes to storage synchronously on the calling
     * thread.
     */
    private void saveSellOff(VAShopSellOffDishResponse response) {
        SharedPreferences sp = context.getSharedPreferences("sp_selloff", Context.MODE_PRIVATE);
        String json = JsonParse.getInstance().getJsonFromObject(response);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(restaurantId), json);
        editor.commit();
    }

    // true when the current menu file is not cached on disk yet
    private boolean isMenuFileMissing() {
        // Looks only at the first menu in the reply, which is also the one getCurrentMenu returns
        // for downloading.
        String fileName = StoragePaths.getFileBaseName(sellOffResponse.menuList.get(0).menuUrl) + ".txt";
        String path = StoragePaths.getMenuDirById(restaurantId) + fileName;
        boolean missing;
        if (new File(path).exists()) {
            Log.i("", "file not exists!");
            missing = false;
        } else {
            missing = true;
        }
        return missing;
    }

    /**
     * Empties the preorder's dish list before downloading, so that no dish from the replaced menu
     * stays ordered; preorder must be non-null.
     */
    public void reloadMenu() {
        preorder.clearRestaurantDishList();
        startMenuDownload();
    }

    /**
     * Ignored while menuDownloading is set, so only the first call reaches downloadMenu.
     */
    private void startMenuDownload() {
        if (!menuDownloading) {
            menuDownloading = true;
            downloadMenu(restaurantId);
        }
    }

    /**
     * If the sell-off reply has no menu, a task 7 failure is reported directly. Otherwise an
     * existing file at the target path under the unzipped-menu root is deleted, or the parent
     * directories are created, and FileDownloader streams the menu there. DownloadUnzipListener
     * receives this presenter, the shop id, the path and the .txt name.
     */
    private void downloadMenu(int shopId) {
        VAMenuForApp menu = getCurrentMenu();
        if (menu == null) {
            MsgState state = new MsgState();
            state.mTaskType = 7;
            state.mResult = 0;
            OnFinished(state);
        } else {
            String savePath = StoragePaths.getMenuUnzippedRoot() + VAConvertUtil.replaceUrlWithPlus(menu.menuUrl);
            String fileName = StoragePaths.getFileBaseName(menu.menuUrl) + ".txt";
            File file = new File(savePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
            }
            FileDownloader downloader = new FileDownloader();
            downloader.setFileUrl(menu.menuUrl);
            downloader.setSavePath(savePath);
            downloader.setProgressOutput(new DownloadUnzipListener(this, shopId, savePath, fileName));
            downloader.start();
        }
    }

    /**
     * Same parsing as loadMenuInfo, but no task 32 state is sent afterwards, so the caller decides
     * what to refresh.
     */
    void parseMenuInfo(String path) {
        String json = CacheStorage.readFile(path);
        if (json == null) {
            Log.d("VAINFO", "initMenuInfo data = null");
        } else {
            VAMenuInfoForAndroid menuInfo = JsonParse.getInstance().getObjectFromJson(json, VAMenuInfoForAndroid.class);
            if (menuInfo != null) {
                VAAppAplication.getInstance().addVAMenuInfo(restaurantId, menuInfo);
            }
        }
    }

    /**
     * Null when there is no reply or its menu list is null or empty; otherwise the first menu.
     */
    public VAMenuForApp getCurrentMenu() {
        return sellOffResponse == null || sellOffResponse.menuList == null || sellOffResponse.menuList.size() == 0 ? null : sellOffResponse.menuList.get(0);
    }

    /**
     * Builds the types, the ordered-type counts and a new adapter, then attaches
     * OrderDishChangeListener. It needs preorder set and the view's RecyclerView present.
     * orderedTypeInfos has to be filled before showMenuTabs reads its size.
     */
    public void initView() {
        menuTypes = VAAppAplication.getInstance().getRestaurantMenuType(restaurantId);
        buildMenuTypes();
        refreshOrderedTypes();
        preorderList = preorder.getPreorderList();
        menuAdapter = new MenuTypeAdapter();
        view.getRecyclerView().setAdapter(menuAdapter);
        preorder.setOnDishChangeListener(new OrderDishChangeListener(this));
        view.showMenuTabs(menuTypeList, menuTypeNames, orderedTypeInfos.size(), selectedTypeIndex);
        view.onRefresh();

    }


    /**
     * headerRefresh forces the types to be rebuilt; otherwise they are built only if never loaded.
     * After that, price state is refreshed, a new adapter attached and the UI redrawn, and the
     * unavailable-dish warning is shown once, only after a live sell-off reply.
     */
    public void refreshView(boolean headerRefresh) {
        if (preorder == null) {
            preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
        }
        if (headerRefresh || menuTypes == null) {
            menuTypes = VAAppAplication.getInstance().getRestaurantMenuType(restaurantId);
            buildMenuTypes();
            refreshOrderedTypes();
        }
        refreshMenuState();
        menuAdapter = new MenuTypeAdapter();
        view.getRecyclerView().setAdapter(menuAdapter);
        refreshUI();
        // The names are joined with an ideographic comma between them and none after the last; for
        // example ["A","B"] gives "A、B" after the fixed prefix.
        if (CollectionUtil.isNotEmpty(unavailableDishNames) && !warnedUnavailable && sellOffLoaded) {
            String message = "因菜单调整，如下菜品不能复制：";
            for (int i = 0; i < unavailableDishNames.size(); i++) {
                message += unavailableDishNames.get(i);
                if (i != unavailableDishNames.size() - 1) message += "、";
            }
            view.showConfirmDialog("", message, R.string.app_ok, null);
            warnedUnavailable = true;
        }
        preorder.setOnDishChangeListener(new OrderDishChangeListenerAlt(this));
        view.showMenuTabs(menuTypeList, menuTypeNames, orderedTypeInfos.size(), selectedTypeIndex);
        view.onRefresh();

    }


    /**
     * The order matters: state first, so that refreshUI and updateBottomPrice work on the right
     * step; then totals; then coupon choice against the new couponBase; then the UI. The bottom
     * panel is shown once any dish is listed.
     */
    public void refreshAfterAdd() {
        updateOrderState();
        recalcTotals();
        if (CollectionUtil.isNotEmpty(preorderList)) {
            pageView.changeBottomPanelVisible(View.VISIBLE);
        }
        selectBestCoupon(couponList);
        refreshUI();
        view.showEmptyState();
        view.refreshPrices();
    }

    /**
     * Same steps as refreshAfterAdd, without the bottom-panel, empty-state and price updates; the
     * menu is refreshed instead.
     */
    public void refreshAfterSundry() {
        updateOrderState();
        recalcTotals();
        selectBestCoupon(couponList);
        refreshUI();
        view.refreshMenu();
    }

    /**
     * Does not call selectBestCoupon, so any coupon already chosen stays selected after the totals
     * change.
     */
    public void refreshAfterOrder() {
        updateOrderState();
        recalcTotals();
        refreshUI();
        view.refreshMenu();
    }

    /**
     * Used by addPreorderDishAndRefresh; like refreshAfterOrder, it keeps the current coupon
     * choice.
     */
    public void refreshAfterAddDish() {
        updateOrderState();
        recalcTotals();
        refreshUI();
        view.refreshMenu();
    }

    /**
     * A cached phone number counts as logged in. Without one, the login screen opens with request
     * code 70, the shop id and the fromPayment flag.
     */
    public void onPayClick() {
        if (VAAppAplication.mCacheData != null && !TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone())) {
            goToPaymentPage();
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("fromPayment", true);
        intent.putExtra("status", LoginLauncher.LoginStatus.Shop);
        view.startIntentForResult(intent, 70);
    }

    /**
     * Task 27; the reply updates balances and coupons and opens the fast-pay panel.
     */
    public void requestSellOffDishes() {
        VAShopSellOffDishRequest request = new VAShopSellOffDishRequest();
        request.setShopId(restaurantId);
        VolleyHttpClient.httpPost(27, request, VAShopSellOffDishResponse.class, this);
    }

    /**
     * Reads the cached file of the reply's first menu; sellOffResponse must be non-null.
     */
    private void loadMenuFromSellOff() {
        if (sellOffResponse.menuList.size() > 0) {
            loadMenuInfo(menuFilePath(sellOffResponse.menuList.get(0).menuUrl));
        }
    }



    /**
     * Rebuilds menuTypeNames and menuTypeList from menuTypes and changes each type's dishList in
     * place. Dishes without prices stay where they are, unflagged. Other dishes get recommendation
     * and praise data; sold-off ones are taken out and put back after the sort, so they end up
     * last in their type.
     */
    private void buildMenuTypes() {
        menuTypeNames.clear();
        menuTypeList.clear();
        // Before any live reply, the cached reply supplies sold-off ids, recommendations and
        // praise counts; it is also stored in sellOffResponse, so getCurrentMenu sees the cached
        // menus.
        if (!sellOffLoaded) {
            sellOffResponse = readSellOffCache();
            if (sellOffResponse != null) {
                sellOffDishes = (ArrayList<Integer>) sellOffResponse.dishsSellOff;
                ingredientsSellOff = sellOffResponse.dishIngredientsSellOff;
                recommendedDishList = sellOffResponse.recommendedDishList;
                praiseList = sellOffResponse.dishPraiseNumList;
            }
        }

        if (menuTypes != null && menuTypes.size() > 0) {
            VAMenuDishForAndroid dish;
            for (VAMenuTypeForAndroid menuType : menuTypes) {
                menuTypeNames.add(menuType.getTypeName("chn"));
                List<VAMenuDishForAndroid> sellOffList = new ArrayList<>();
                Iterator<VAMenuDishForAndroid> iterator = menuType.dishList.iterator();
                while (iterator.hasNext()) {
                    dish = iterator.next();
                    if (dish == null || dish.dishPrices == null || dish.dishPrices.size() <= 0) {
                        continue;
                    }
                    if (recommendedDishList != null && recommendedDishList.size() > 0 && recommendedDishList.contains(dish.dishId)) {
                        dish.isRecommendDish = true;
                    }
                    // Linear search for each dish; the first praise entry with the same dish id
                    // supplies the praise and sold counts.
                    if (praiseList != null && praiseList.size() > 0) {
                        int praiseListSize = praiseList.size();
                        for (int i = 0; i < praiseListSize; i++) {
                            DishPraiseInfo praiseInfo = praiseList.get(i);
                            if (praiseInfo.dishId == dish.dishId) {
                                dish.praisedNum = praiseInfo.orderDishPraiseNum;
                                dish.soldCount = praiseInfo.orderDishSaleCount;
                                break;
                            }
                        }
                    }
                    // Only the first price id is compared. A dish with prices [101, 102] where
                    // only 102 is sold off therefore keeps its sorted place, though onDishClick
                    // still flags 102.
                    if (sellOffDishes != null && sellOffDishes.size() > 0 && sellOffDishes.contains(dish.dishPrices.get(0).dishPriceId)) {
                        sellOffList.add(dish);
                        iterator.remove();
                    }
                }
                // Sets the process-wide system property java.util.Arrays.useLegacyMergeSort to
                // true before every sort; it is set again for each menu type.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(menuType.dishList, dishComparator);
                // Sold-off dishes go back at the end in the order they were removed; they are not
                // sorted.
                if (sellOffList.size() > 0) {
                    menuType.dishList.addAll(sellOffList);
                }
                sellOffList.clear();
                menuTypeList.add(menuType);
            }
        }
    }

    /**
     * An empty or missing entry gives null instead of a parsed reply.
     */
    private VAShopSellOffDishResponse readSellOffCache() {
        SharedPreferences sp = context.getSharedPreferences("sp_selloff", Context.MODE_PRIVATE);
        String json = sp.getString(String.valueOf(restaurantId), "");
        VAShopSellOffDishResponse response = TextUtils.isEmpty(json) ? null : JsonParse.getInstance().getObjectFromJson(json, VAShopSellOffDishResponse.class);
        return response;
    }

    /**
     * When a previous order's dishes are about to be re-added, the current preorder is emptied
     * first so they are not added on top of it; the per-type counts are then rebuilt from what
     * remains.
     */
    private void refreshOrderedTypes() {
        if (CollectionUtil.isNotEmpty(extraDishList) && fromExtras) {
            preorder.clearRestaurantDishList();
        }
        buildOrderedTypeInfos();
    }

    /**
     * In normal use the state follows the preorder; with a previous order it becomes 3 if any dish
     * survived matching and 1 otherwise. Totals and the coupon choice follow, because both depend
     * on the resulting list.
     */
    private void refreshMenuState() {
        if (menuChanged) {
            preorder.clearRestaurantDishList();
        }
        refreshPreorders();
        if (!fromExtras) {
            updateOrderState();
        } else if(fromExtras && CollectionUtil.isNotEmpty(extraDishList)){
            if(!CollectionUtil.isNotEmpty(preorderList)){
                orderState = STATE_ONE;
            }else {
                orderState = stateThree;
            }
        }
        recalcTotals();
        selectBestCoupon(couponList);
    }

    /**
     * Recomputes the state from the restaurant and the list alone, so a step the user reached,
     * such as 3 or 5, is replaced by 1, 2 or 4.
     */
    private void updateOrderState() {
        if (restaurant != null) {
            if (restaurant.isSupportPayment) {
                if (preorderList != null && preorderList.size() > 0) {
                    orderState = stateTwo;
                } else {
                    orderState = STATE_ONE;
                }
            } else {
                orderState = stateFour;
            }
        }
    }

    /**
     * Example with vipDiscount 0.9: a discountable dish at 30 with quantity 2, plus one
     * discountable ingredient at 5 with quantity 1. Then ingPrice is 5, and ingPriceVip and
     * ingPriceVipDiscount are 4.5. calculatedSum gains 2 × 35 = 70, couponBase gains (27 + 4.5) ×
     * 2 = 63, uxianPriceSum gains 63, and orgDiscount ends at 7.
     */
    private void recalcTotals() {
        calculatedSum = 0.0;
        couponBase = 0.0;
        if (preorderList == null) {
            preorderList = new ArrayList<>();
        }
        double serverUxianPriceSum = 0.0;
        for (VAMenuPreorder item : preorderList) {
            // Entries without order info add nothing to any total.
            if (item.mOrderInfo == null) {
                continue;
            }
            double ingPrice = 0.0;
            double ingPriceVip = 0.0;
            double ingPriceVipDiscount = 0.0;
            // ingPriceVip covers all ingredients, discounted where allowed, while
            // ingPriceVipDiscount covers only the discountable ones; the second is the only
            // ingredient share that couponBase counts.
            if (item.mOrderInfo.dishIngredients != null && item.mOrderInfo.dishIngredients.size() > 0) {
                for (VADishIngredients ing : item.mOrderInfo.dishIngredients) {
                    ingPrice += (ing.ingredientsPrice * ing.quantity);
                    if (ing.vipDiscountable) {
                        ingPriceVip += (ing.ingredientsPrice * ing.quantity * vipDiscount);
                        ingPriceVipDiscount += (ing.ingredientsPrice * ing.quantity * vipDiscount);
                    } else {
                        ingPriceVip += (ing.ingredientsPrice * ing.quantity);
                    }
                }
            }
            calculatedSum += (item.mOrderInfo.mQuantity * (item.mOrderInfo.mUnitPrice + ingPrice));
            if (item.mOrderInfo.mVipDiscountable) {
                couponBase += (item.mOrderInfo.mUnitPrice * vipDiscount + ingPriceVipDiscount) * item.mOrderInfo.mQuantity;
            } else {
                couponBase += ingPriceVipDiscount * item.mOrderInfo.mQuantity;
            }
            // With a discount below 1 the discounted figures are used; with vipDiscount at 1 or
            // above, the plain list price, so uxianPriceSum equals calculatedSum.
            serverUxianPriceSum += vipDiscount < 1.0 ? item.mOrderInfo.mQuantity * (item.mOrderInfo.mVipDiscountable ? ingPriceVip + item.mOrderInfo.mUnitPrice * vipDiscount : ingPriceVip + item.mOrderInfo.mUnitPrice) : item.mOrderInfo.mQuantity * (ingPrice + item.mOrderInfo.mUnitPrice);
        }
        uxianPriceSum = serverUxianPriceSum;
        calculatedSum = VADataFormat.formatRoundDouble(calculatedSum);
        uxianPriceSum = VADataFormat.formatRoundDouble(uxianPriceSum);
        // Worked from the rounded sums; updateBottomPrice computes it again the same way.
        orgDiscount = calculatedSum - uxianPriceSum;

    }

    /**
     * One entry for each menu type, in menuTypes order, holding the number of preorder dishes
     * filed under that type name. The tab adapter indexes it by position, so it stays aligned with
     * menuTypeList, which is built from the same list.
     */
    private void buildOrderedTypeInfos() {
        if (orderedTypeInfos == null) {
            orderedTypeInfos = new ArrayList<>();
        } else {
            orderedTypeInfos.clear();
        }
        if (menuTypes != null) {
            for (VAMenuTypeForAndroid menuType : menuTypes) {
                VAMenuTypeOrderedInfo info = new VAMenuTypeOrderedInfo();
                info.dishType = menuType.getTypeName("chn");
                info.dishNumber = preorder.getTypeDishList(info.dishType).size();
                orderedTypeInfos.add(info);
            }
        }
    }

    MenuTypeAdapter menuAdapter;

    private void resetMenuAdapter() {
        menuAdapter = new MenuTypeAdapter();
    }

    /**
     * Re-adds the previous-order dishes first, then takes the preorder's list, so preorderList
     * includes them.
     */
    private void refreshPreorders() {
        if (CollectionUtil.isNotEmpty(extraDishList) && fromExtras) {
            matchExtraDishes();
        }
        loadPreorderList();
    }

    // re-adds dishes of a previous order, collecting names that can no longer be ordered
    private void matchExtraDishes() {

        int extraDishSize = extraDishList.size();
        VAMenuPreorder extraDish;
        if (CollectionUtil.isNotEmpty(menuTypeList)) {
            unavailableDishNames = new ArrayList<>();
            // The labels let a match leave the nested loops at once: continue A moves to the next
            // old entry, and break E ends the type search for this entry.
            A:
            for (int z = 0; z < extraDishSize; z++) {
                extraDish = extraDishList.get(z);
                VAMenuTypeForAndroid menuType = null;
                if (sellOffDishes != null && sellOffDishes.size() > 0 && sellOffDishes.contains(extraDish.mOrderInfo.mDishPriceI18nId)) {
                    if (!unavailableDishNames.contains(extraDish.mOrderInfo.mDishName)) {
                        unavailableDishNames.add(extraDish.mOrderInfo.mDishName);
                    }
                    continue A;
                }
                E:
                for (int j = 0; j < menuTypeList.size(); j++) {
                    menuType = menuTypeList.get(j);
                    List<VAMenuDishForAndroid> dishForAndroids = menuType.dishList;
                    for (int k = 0; k < dishForAndroids.size(); k++) {
                        VAMenuDishForAndroid dishForAndroid = dishForAndroids.get(k);
                        List<VAMenuDishPriceForAndroid> priceForAndroids = dishForAndroid.dishPrices;
                        for (int m = 0; m < priceForAndroids.size(); m++) {
                            VAMenuDishPriceForAndroid priceForAndroid = priceForAndroids.get(m);
                            if (priceForAndroid.dishPriceId == extraDish.mOrderInfo.mDishPriceI18nId) {
                                if (extraDish.mOrderInfo.dishTaste != null && extraDish.mOrderInfo.dishTaste.tasteId != 0) {
                                    if (CollectionUtil.isNotEmpty(priceForAndroid.dishTasteList)) {
                                        List<VADishTaste> tastes = priceForAndroid.dishTasteList;
                                        for (int i = 0; i < tastes.size(); i++) {
                                            VADishTaste taste = tastes.get(i);
                                            if (taste.tasteId == extraDish.mOrderInfo.dishTaste.tasteId) {
                                                List<VADishIngredients> ingredients = priceForAndroid.dishIngredientsList;
                                                List<VADishIngredients> orderIngredients = extraDish.mOrderInfo.dishIngredients;
                                                List<VADishIngredients> newlist = new ArrayList<>();
                                                if (CollectionUtil.isNotEmpty(orderIngredients)) {
                                                    if (CollectionUtil.isNotEmpty(ingredients)) {
                                                        boolean isFind = true;
                                                        Iterator<VADishIngredients> ite = orderIngredients.iterator();
                                                        while (ite.hasNext()) {
                                                            VADishIngredients dishIngredients = ite.next();
                                                            // When sold-off ingredients exist, isFind starts
                                                            // false and becomes true only after the whole
                                                            // sold-off list is checked without a hit. A hit
                                                            // removes the ingredient from the old entry's own
                                                            // list and records its name.
                                                            if (CollectionUtil.isNotEmpty(ingredientsSellOff)) {
                                                                isFind = false;
                                                                for (int n = 0; n < ingredientsSellOff.size(); n++) {
                                                                    if (ingredientsSellOff.get(n).equals(dishIngredients.ingredientsId)) {
                                                                        if (!unavailableDishNames.contains(dishIngredients.ingredientsName)) {
                                                                            unavailableDishNames.add(dishIngredients.ingredientsName);
                                                                        }
                                                                        ite.remove();
                                                                        break;
                                                                    }
                                                                    // Example: with sold-off ids [7, 9] and ingredient
                                                                    // 4, n = 0 has no hit, and n = 1 is the last index,
                                                                    // so isFind becomes true.
                                                                    if (n == ingredientsSellOff.size() - 1) {
                                                                        isFind = true;
                                                                    }
                                                                }
                                                            }
                                                            if (isFind) {
                                                                // Looks the ingredient up on the current price.
                                                                // Reaching the last index without a match means the
                                                                // menu no longer offers it, so it is recorded and
                                                                // removed.
                                                                for (int y = 0; y < ingredients.size(); y++) {
                                                                    if (ingredients.get(y).ingredientsId == dishIngredients.ingredientsId) {
                                                                        VADishIngredients vaDishIngredients = copyIngredient(ingredients.get(y));
                                                                        // The ordered quantity is written onto a copy of the
                                                                        // menu's ingredient object, and that copy goes
                                                                        // into the new order entry.
                                                                        vaDishIngredients.quantity = dishIngredients.quantity;
                                                                        newlist.add(vaDishIngredients);
                                                                        break;
                                                                    }
                                                                    if (y == ingredients.size() - 1) {
                                                                        if (!unavailableDishNames.contains(dishIngredients.ingredientsName)) {
                                                                            unavailableDishNames.add(dishIngredients.ingredientsName);
                                                                        }
                                                                        ite.remove();
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                                // The old entry's type name is written onto the menu
                                                // dish, so addPreorderDish files the new entry under
                                                // that type.
                                                dishForAndroids.get(k).menuTypeName = extraDish.mOrderInfo.dishTypeName;
                                                // The quantity is narrowed to int. addAndRefresh is
                                                // false because the caller refreshes once, after all
                                                // entries.
                                                addPreorderDish(dishForAndroids.get(k), priceForAndroids.get(m).dishPriceId, (int) extraDish.mOrderInfo.mQuantity, extraDish.mOrderInfo.dishTaste, newlist, false);
                                                break E;
                                            } else {
                                                // The name is recorded only after the last taste
                                                // fails to match; break E follows either way, so no
                                                // other price is searched.
                                                if (i == (tastes.size() - 1)) {
                                                    if (!unavailableDishNames.contains(extraDish.mOrderInfo.mDishName)) {
                                                        unavailableDishNames.add(extraDish.mOrderInfo.mDishName);
                                                    }
                                                }
                                            }
                                        }
                                        break E;
                                    } else {
                                        // The price has no tastes at all, so an entry that needs
                                        // one cannot be restored.
                                        if (!unavailableDishNames.contains(extraDish.mOrderInfo.mDishName)) {
                                            unavailableDishNames.add(extraDish.mOrderInfo.mDishName);
                                        }
                                        break E;
                                    }
                                } else {
                                    // No taste on the old entry: the ingredients go through the
                                    // same sold-off and still-offered filters, and the dish is
                                    // re-added.
                                    List<VADishIngredients> ingredients = priceForAndroid.dishIngredientsList;
                                    List<VADishIngredients> orderIngredients = extraDish.mOrderInfo.dishIngredients;
                                    List<VADishIngredients> newlist = new ArrayList<>();
                                    if (CollectionUtil.isNotEmpty(orderIngredients) && CollectionUtil.isNotEmpty(ingredients)) {
                                        boolean isFind = true;
                                        Iterator<VADishIngredients> ite = orderIngredients.iterator();
                                        while (ite.hasNext()) {
                                            VADishIngredients dishIngredients = ite.next();
                                            if (CollectionUtil.isNotEmpty(ingredientsSellOff)) {
                                                isFind = false;
                                                for (int n = 0; n < ingredientsSellOff.size(); n++) {
                                                    if (ingredientsSellOff.get(n).equals(dishIngredients.ingredientsId)) {
                                                        if (!unavailableDishNames.contains(dishIngredients.ingredientsName)) {
                                                            unavailableDishNames.add(dishIngredients.ingredientsName);
                                                        }
                                                        ite.remove();
                                                        break;
                                                    }
                                                    if (n == ingredientsSellOff.size() - 1) {
                                                        isFind = true;
                                                    }
                                                }
                                            }
                                            if (isFind) {
                                                for (int y = 0; y < ingredients.size(); y++) {
                                                    if (ingredients.get(y).ingredientsId == dishIngredients.ingredientsId) {
                                                        VADishIngredients vaDishIngredients = copyIngredient(ingredients.get(y));
                                                        vaDishIngredients.quantity = dishIngredients.quantity;
                                                        newlist.add(vaDishIngredients);
                                                        break;
                                                    }
                                                    if (y == ingredients.size() - 1) {
                                                        if (!unavailableDishNames.contains(dishIngredients.ingredientsName)) {
                                                            unavailableDishNames.add(dishIngredients.ingredientsName);
                                                        }
                                                        ite.remove();
                                                    }
                                                }
                                            }
                                        }

                                    }
                                    dishForAndroids.get(k).menuTypeName = extraDish.mOrderInfo.dishTypeName;
                                    addPreorderDish(dishForAndroids.get(k), priceForAndroids.get(m).dishPriceId, (int) extraDish.mOrderInfo.mQuantity, extraDish.mOrderInfo.dishTaste, newlist, false);
                                    break E;
                                }
                            }
                        }
                    }
                    // Reached after a type with no match; when it is the last type, the dish is
                    // recorded as unavailable.
                    if (j == menuTypeList.size() - 1) {
                        if (!unavailableDishNames.contains(extraDish.mOrderInfo.mDishName)) {
                            unavailableDishNames.add(extraDish.mOrderInfo.mDishName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Round-trips the ingredient through JSON, so the caller gets a new instance built from the
     * menu's values.
     */
    private VADishIngredients copyIngredient(VADishIngredients source) {
        return JsonParse.getInstance().getObjectFromJson(JsonParse.getInstance().getJsonFromObject(source), VADishIngredients.class);
    }

    private void loadPreorderList() {
        preorderList = preorder.getPreorderList();

    }




    /**
     * Fills one entry from the dish and the price whose id matches: name, ids, unit price, sale
     * name, discount flag, type and thumbnail. A null taste or taste id 0 is stored as an empty
     * taste with id 0, and missing ingredients as an empty list. If no price matches, only
     * isMutiScale and the menu dish are set on the entry added.
     */
    public void addPreorderDish(VAMenuDishForAndroid dish, int dishPriceId, int quantity, VADishTaste dishTaste, List<VADishIngredients> ingredients, boolean addAndRefresh) {
        VAMenuPreorder menuPreorder = new VAMenuPreorder();
        List<VAMenuDishPriceForAndroid> priceForAndroids = dish.dishPrices;
        for (VAMenuDishPriceForAndroid priceForAndroid : priceForAndroids) {
            if (priceForAndroid.dishPriceId == dishPriceId) {
                menuPreorder.mOrderInfo.mDishName = dish.getDishName("chn");
                menuPreorder.mDishId = dish.dishId;
                menuPreorder.mOrderInfo.mQuantity = quantity;
                menuPreorder.mRestaurantId = restaurantId;
                menuPreorder.mOrderInfo.mDishPriceI18nId = dishPriceId;
                menuPreorder.mOrderInfo.mUnitPrice = priceForAndroid.dishPrice;
                menuPreorder.mOrderInfo.mDishPriceName = priceForAndroid.getSaleName("chn");
                menuPreorder.mOrderInfo.mDishId = dish.dishId;
                menuPreorder.mOrderInfo.mVipDiscountable = priceForAndroid.vipDiscountable;
                menuPreorder.mOrderInfo.dishTypeName = dish.menuTypeName;
                menuPreorder.mOrderInfo.thumbnailUrlString = dish.dishThumbnail;
                if (dishTaste != null && dishTaste.tasteId != 0) {
                    menuPreorder.mOrderInfo.dishTaste = dishTaste;
                } else {
                    VADishTaste taste = new VADishTaste();
                    taste.tasteId = 0;
                    taste.tasteName = "";
                    menuPreorder.mOrderInfo.dishTaste = taste;
                }
                if (ingredients != null && !ingredients.isEmpty()) {
                    menuPreorder.mOrderInfo.dishIngredients = ingredients;
                } else {
                    List<VADishIngredients> dishIngredientses = new ArrayList<>();
                    VADishIngredients ingre = new VADishIngredients();
                    ingre.ingredientsId = 0;
                    ingre.ingredientsName = "";
                    ingre.ingredientsPrice = 0.0;
                    ingre.quantity = 0;
                    ingre.vipDiscountable = false;
                    menuPreorder.mOrderInfo.dishIngredients = dishIngredientses;

                }
                break;
            }
        }
        // True when the dish has more than one price.
        menuPreorder.isMutiScale = dish.dishPrices.size() > 1;
        menuPreorder.setMenuDish(dish);
        preorder.addPreOrder(menuPreorder);
        if (addAndRefresh) {
            refreshAfterAdd();
        }
    }

    /**
     * Builds the entry exactly as addPreorderDish does; the only difference is the refresh through
     * refreshAfterAddDish, which skips coupon selection and the bottom-panel update.
     */
    public void addPreorderDishAndRefresh(VAMenuDishForAndroid dish, int dishPriceId, int quantity, VADishTaste dishTaste, List<VADishIngredients> ingredients) {
        VAMenuPreorder menuPreorder = new VAMenuPreorder();
        List<VAMenuDishPriceForAndroid> priceForAndroids = dish.dishPrices;
        for (VAMenuDishPriceForAndroid priceForAndroid : priceForAndroids) {
            if (priceForAndroid.dishPriceId == dishPriceId) {
                menuPreorder.mOrderInfo.mDishName = dish.getDishName("chn");
                menuPreorder.mDishId = dish.dishId;
                menuPreorder.mOrderInfo.mQuantity = quantity;
                menuPreorder.mRestaurantId = restaurantId;
                menuPreorder.mOrderInfo.mDishPriceI18nId = dishPriceId;
                menuPreorder.mOrderInfo.mUnitPrice = priceForAndroid.dishPrice;
                menuPreorder.mOrderInfo.mDishPriceName = priceForAndroid.getSaleName("chn");
                menuPreorder.mOrderInfo.mDishId = dish.dishId;
                menuPreorder.mOrderInfo.mVipDiscountable = priceForAndroid.vipDiscountable;
                menuPreorder.mOrderInfo.dishTypeName = dish.menuTypeName;
                menuPreorder.mOrderInfo.thumbnailUrlString = dish.dishThumbnail;
                if (dishTaste != null && dishTaste.tasteId != 0) {
                    menuPreorder.mOrderInfo.dishTaste = dishTaste;
                } else {
                    VADishTaste taste = new VADishTaste();
                    taste.tasteId = 0;
                    taste.tasteName = "";
                    menuPreorder.mOrderInfo.dishTaste = taste;
                }
                if (ingredients != null && !ingredients.isEmpty()) {
                    menuPreorder.mOrderInfo.dishIngredients = ingredients;
                } else {
                    List<VADishIngredients> dishIngredientses = new ArrayList<>();
                    VADishIngredients ingre = new VADishIngredients();
                    ingre.ingredientsId = 0;
                    ingre.ingredientsName = "";
                    ingre.ingredientsPrice = 0.0;
                    ingre.quantity = 0;
                    ingre.vipDiscountable = false;
                    menuPreorder.mOrderInfo.dishIngredients = dishIngredientses;

                }
                break;
            }
        }
        menuPreorder.isMutiScale = dish.dishPrices.size() > 1;
        menuPreorder.setMenuDish(dish);
        preorder.addPreOrder(menuPreorder);
        refreshAfterAddDish();
    }

    /**
     * Matches on the rechargeId field, not on an argument, so rechargeId must be set first.
     * Returns null when the list is null or has no entry with that id.
     */
    protected RechargeActivitiesInfo findRechargeActivity(List<RechargeActivitiesInfo> list) {
        RechargeActivitiesInfo rechargeActivity = null;
        if (list != null) {
            for (RechargeActivitiesInfo info : list) {
                if (info.id == rechargeId) {
                    rechargeActivity = info;
                    break;
                }
            }
        }
        return rechargeActivity;
    }

    /**
     * Stores the saved pay mode in payMode. It counts only if the server's latest pay-mode list
     * contains it; otherwise the picker opens and no order is posted.
     */
    protected void checkPayModeAndRecharge(int rechargeActivityId) {
        payMode = getSavedPayMode();
        boolean payModeAvailable = false;
        if (VAAppAplication.payModeList != null && VAAppAplication.payModeList.size() > 0) {
            for (VAPayMode mode : VAAppAplication.payModeList) {
                if (mode.getPayModeId() == payMode) {
                    payModeAvailable = true;
                    break;
                }
            }
        }
        if (payModeAvailable) {
            payWithRechargeActivity(rechargeActivityId);
        } else {
            gotoPayModeActivity();
        }
    }

    /**
     * Returns 0 when nothing is saved, and launchPayment does nothing for mode 0.
     */
    public int getSavedPayMode() {
        return context.getApplicationContext().getSharedPreferences("LocalSet", 32768).getInt("payMode", 0);
    }

    /**
     * Opens the pay-mode picker with request code 80.
     */
    public void gotoPayModeActivity() {
        Intent intent = new Intent(context, PayModeActivity.class);
        intent.addFlags(131072);
        view.startIntentForResult(intent, 80);
    }

    /**
     * Same availability check as checkPayModeAndRecharge, but a match pays through
     * payWithRecharge, and dialogs are closed before the picker opens.
     */
    protected void payWithSavedMode() {
        payMode = getSavedPayMode();
        boolean payModeAvailable = false;
        if (VAAppAplication.payModeList != null && VAAppAplication.payModeList.size() > 0) {
            for (VAPayMode mode : VAAppAplication.payModeList) {
                if (mode.getPayModeId() == payMode) {
                    payModeAvailable = true;
                    break;
                }
            }
        }
        if (payModeAvailable) {
            payWithRecharge();
        } else {
            view.dismissDialogs();
            gotoPayModeActivity();
        }
    }

    /**
     * Written after every non-null payment reply, so a later visit to this shop can resume the
     * unpaid preorder through getNotPayPreorderId.
     */
    private void savePendingPreorderId() {
        SharedPreferences sp = context.getSharedPreferences("order_not_pay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(String.valueOf(restaurantId), preorderId);
        editor.commit();

    }

    /**
     * Sets the application-wide flag that asks order lists to refresh, removes the unpaid marker,
     * empties the preorder if one is held and opens the finished order.
     */
    public void onPaySuccess(long preOrderId,  UUID orderId){
        VAAppAplication.isNeedRefreshOrderList = true;

        clearOrderNotPay();
        if(preorder != null) {
            preorder.clearRestaurantDishList();
        }
        view.openOrder(preOrderId,orderId);
    }

    protected void clearOrderNotPay() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("order_not_pay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(String.valueOf(restaurantId));
        editor.commit();
    }


    /**
     * Dispatches on the payMode field: 1 calls Alipay with the order string and uiHandler, 3 calls
     * UnionPay, and 4 calls WeChat with the preorder id. An empty order string only logs, and
     * other modes do nothing. For modes 1 and 3 the view must be a MenuFragment.
     */
    protected void launchPayment(ClientRechargePaymentOrderResponse res, long preOrderId) {
        switch (payMode) {
            case 1:
                if (res.getAlipayOrder() != null && res.getAlipayOrder().length() > 0) {
                    PaymentManager.getInstance().payByAlipay(res.getAlipayOrder(), (MenuFragment) view, context, uiHandler);
                } else {
                    Log.d("[AliOrder]", "res.getAliOrder() is null");
                }
                break;
            case 3:
                if (res.getUnionpayOrder() != null && res.getUnionpayOrder().length() > 0) {
                    PaymentManager.getInstance().payByUnionpay(res.getUnionpayOrder(), context, (MenuFragment) view);
                } else {
                    Log.d("[Unionpay]", "res.getUnionpayOrder() is null");
                }
                break;
            case 4:
                if (res.getClientWechatPay() != null) {
                    PaymentManager.getInstance().payByWechat(res.ClientWechatPay, preOrderId, context);
                } else {
                    Log.d("[wechat pay]", "wechat pay is null");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Request code 900; the reply is passed along so the recharge screen can list its activities.
     */
    protected void gotoRecharge(ClientRechargePaymentOrderResponse response) {
        Intent intent = new Intent(context, RechargeSelectActivity.class);
        intent.putExtra("recharge", response);
        intent.putExtra("pay_recharge", true);
        view.startIntentForResult(intent, 900);

    }

    /**
     * Sends every preorder of the shop as JSON. The client sums include totalPayable, so
     * calculatedSum 70 with totalPayable 6 sends 76. Sundries are filtered: any with a quantity is
     * kept, and one with quantity 0 is kept only if it is required or its charge mode is not 3.
     */
    private void postRechargeOrder(int taskTypeId) {
        ClientRechargePaymentOrderRequest request = new ClientRechargePaymentOrderRequest();
        List<VAMenuPreorder> preorders = VAAppAplication.getInstance().getPreorder(restaurantId);
        String jsonString = JsonParse.getInstance().makePreorderJson(preorders);
        request.setOrderInJson(jsonString);

        request.setShopId(restaurantId);
        request.setClientCalculatedSum(calculatedSum + totalPayable);
        request.setClientUxianPriceSum(uxianPriceSum + totalPayable);
        request.clientStillNeedPaySum = stillNeedPaySum;
        List<VASundryInfo> list = new ArrayList<>();
        if (sundryList != null && sundryList.size() > 0) {
            for (int i = 0; i < sundryList.size(); i++) {
                if (sundryList.get(i).quantity == 0) {
                    if (sundryList.get(i).required || sundryList.get(i).sundryChargeMode != 3) {
                        list.add(sundryList.get(i));
                    }
                } else {
                    list.add(sundryList.get(i));
                }
            }
        }
        request.setSundryList(list);
        request.setPreOrderPayMode(payMode);
        if (preorderId != 0L) {
            request.setPreOrderId(preorderId);
        }
        if (selectedCoupon != null) {
            request.couponId = selectedCoupon.couponId;
            request.couponType = selectedCoupon.couponType;
        }
        request.setIsAddbyList(1);
        VolleyHttpClient.httpPost(taskTypeId, request,  ClientRechargePaymentOrderResponse.class, this, 0);
        view.scrollToTop();
    }




    /**
     * Builds the same request as postRechargeOrder, but the sums come from the caller, usually the
     * server's own figures, and totalPayable is not added.
     */
    final void postOrder(double clientCalculatedSum, double clientUxianPriceSum, double clientStillNeedPaySum, int taskTypeId) {
        ClientRechargePaymentOrderRequest request = new ClientRechargePaymentOrderRequest();
        List<VAMenuPreorder> preorders = VAAppAplication.getInstance().getPreorder(restaurantId);
        String jsonString = JsonParse.getInstance().makePreorderJson(preorders);
        request.setOrderInJson(jsonString);

        request.setShopId(restaurantId);
        request.setClientCalculatedSum(clientCalculatedSum);
        request.setClientUxianPriceSum(clientUxianPriceSum);
        request.clientStillNeedPaySum = clientStillNeedPaySum;

        List<VASundryInfo> list = new ArrayList<>();
        if (sundryList != null && sundryList.size() > 0) {
            for (int i = 0; i < sundryList.size(); i++) {
                if (sundryList.get(i).quantity == 0) {
                    if (sundryList.get(i).required || sundryList.get(i).sundryChargeMode != 3) {
                        list.add(sundryList.get(i));
                    }
                } else {
                    list.add(sundryList.get(i));
                }
            }
        }
        request.setSundryList(list);
        request.setPreOrderPayMode(payMode);
        if (preorderId != 0L) {
            request.setPreOrderId(preorderId);
        }

        if (selectedCoupon != null) {
            request.couponId = selectedCoupon.couponId;
            request.couponType = selectedCoupon.couponType;
        }

        request.setIsAddbyList(1);
        VolleyHttpClient.httpPost(taskTypeId, request,  ClientRechargePaymentOrderResponse.class, this, 0);
        view.scrollToTop();
    }

    /**
     * Applies the deduction once for each whole multiple of the threshold, capped at maxAmount.
     * Example: base 250, requirement 100, deductible 20, maximum 30 gives 2 multiples, 40, capped
     * to 30. No coupon, or a base below the threshold, gives 0.
     */
    private double computeCouponDiscount(double calculatedSumTemp, OrderPaymentCouponDetail coupon) {
        int calMultiple = 0;
        double temp = 0.0;
        if (coupon != null) {
            calMultiple = (int) (calculatedSumTemp / coupon.requirementMoney);
            if (calMultiple >= 1) {
                temp = calMultiple * coupon.deductibleAmount;
                if (temp > coupon.maxAmount) {
                    temp = coupon.maxAmount;
                }
            }
        }
        return temp;
    }

    /**
     * Example: estimateTotal 76, orgDiscount 7, coupon 10, red envelope 5, ration balance 20. The
     * remainder after discount and coupon is 59, so redEnvelopeDeduct is 5, rationDeduct 20,
     * stillNeedPaySum 34, the shown price 54 and the saved text 22. Below state 2, orgDiscount is
     * not subtracted and couponAmount keeps its previous value.
     */
    public void updateBottomPrice(double estimateTotal) {
        double tempOrgtotalPrice = 0.0;
        double tempPriceSum = 0.0;
        double tempPriceSum2 = 0.0;
        if (orderState >= stateTwo) {
            orgDiscount = calculatedSum - uxianPriceSum;
            tempOrgtotalPrice = orgDiscount;
            couponAmount = computeCouponDiscount(couponBase, selectedCoupon);
        }
        // Discount and coupon already cover the total, so no balance is drawn.
        if (estimateTotal - tempOrgtotalPrice - couponAmount <= 0) {
            tempPriceSum = 0.0;
            redEnvelopeDeduct = tempPriceSum;
            rationDeduct = tempPriceSum;
        } else {
            if (estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount > 0) {
                tempPriceSum = redEnvelopeAmount;
                redEnvelopeDeduct = tempPriceSum;
                if (estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount - rationBalance > 0) {
                    tempPriceSum2 = rationBalance;
                    rationDeduct = tempPriceSum2;
                } else {
                    tempPriceSum2 = estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount;
                    tempPriceSum2 = VADataFormat.formatRoundDouble(tempPriceSum2);
                    rationDeduct = tempPriceSum2;
                }
            } else {
                // The red envelope covers the rest, so only that part of it is applied and the
                // ration balance is left untouched.
                redEnvelopeDeduct = estimateTotal - tempOrgtotalPrice - couponAmount;
                tempPriceSum2 = 0.0;
                rationDeduct = tempPriceSum2;
            }
        }
        // Uses the full balances, not the applied parts; the result is rounded and never below 0.
        if (estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount - rationBalance > 0) {
            stillNeedPaySum = estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount - rationBalance;
            stillNeedPaySum = VADataFormat.formatRoundDouble(stillNeedPaySum);
        } else {
            stillNeedPaySum = 0.0;
        }

        // The shown price counts the red envelope but not the ration balance, so it can be higher
        // than stillNeedPaySum.
        if (estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount > 0) {
            tempPriceSum = estimateTotal - tempOrgtotalPrice - couponAmount - redEnvelopeAmount;
            tempPriceSum = VADataFormat.formatRoundDouble(tempPriceSum);
        } else {
            tempPriceSum = 0.0;
        }

        SpannableString originTotal = new SpannableString("￥" + VADataFormat.formatFull("0", tempPriceSum));
        pageView.showBottomDiscountedPrice(originTotal);

        String rightText = "";
        // The saved text appears only when something was saved; it adds original discount, coupon
        // and the applied red envelope.
        if (couponAmount + tempOrgtotalPrice + redEnvelopeDeduct > 0) {
            rightText = "已省" + VADataFormat.formatFull("0", tempOrgtotalPrice + couponAmount + redEnvelopeDeduct) + context.getString(R.string.yuan);
        }
        pageView.showReductionAmount(rightText);
        pageView.showOrderCountUI(orderState);
    }

    /**
     * Only states 2, 3 and 5 step back by one. refreshAfterAdd then derives the state again from
     * the restaurant and the list when the restaurant is known, so the final value can differ from
     * the decremented one.
     */
    public void downgradeState() {
        if (orderState == STATE_TWO || orderState == stateThree || orderState == stateFive) {
            orderState--;
        }
        refreshAfterAdd();
        pageView.hideFastPayPanel();
        fastPayPanelShown = false;
    }

    /**
     * Returns to state 1 whatever is ordered, closes the panel, recalculates and redraws, and then
     * runs DishCountRefreshRunnable on the main looper after 350 ms.
     */
    public void resetState() {
        orderState = STATE_ONE;
        pageView.hideFastPayPanel();
        fastPayPanelShown = false;
        recalcTotals();
        refreshUI();
        new Handler(Looper.getMainLooper()).postDelayed(new DishCountRefreshRunnable(this), 350L);
    }

    /**
     * Moves 1 to 2 and 2 to 3 unconditionally, and 4 to 5 only when dishes are ordered; states 3
     * and 5 stay. Synchronized on this presenter.
     */
    public synchronized void advanceState() {
        if ((orderState == STATE_ONE || orderState == STATE_TWO)) {
            orderState++;
            refreshUI();
        } else if (orderState == stateFour) {
            if (CollectionUtil.isNotEmpty(preorderList)) {
                orderState++;
                refreshUI();
            }
        }
    }

    /**
     * Sends neither dish JSON nor sundries; isAddbyList is 2 here against 1 in the full order
     * posts. The reply comes back as task 64.
     */
    public void postRechargeActivityOrder(int rechargeActivityId, double clientUxianPriceSum, double clientCalculatedSum, double clientStillNeedPaySum, OrderPaymentCouponDetail selectedCoupon) {
        ClientRechargePaymentOrderRequest request = new ClientRechargePaymentOrderRequest();
        request.shopId = restaurantId;
        request.preOrderPayMode = payMode;
        if (preorderId != 0L) {
            request.preOrderId = preorderId;
        }
        request.clientUxianPriceSum = clientUxianPriceSum;
        request.clientCalculatedSum = clientCalculatedSum;
        request.isAddbyList = 2;
        request.rechargeActivityId = rechargeActivityId;
        request.clientStillNeedPaySum = clientStillNeedPaySum;
        if (selectedCoupon != null) {
            request.couponId = selectedCoupon.couponId;
            request.couponType = selectedCoupon.couponType;
        }
        VolleyHttpClient.httpPost(64, request, ClientRechargePaymentOrderResponse.class, this);

    }

    /**
     * Acts only in state 3. With a recharge activity it needs the last reply's server sums;
     * without one it posts the full order as task 54.
     */
    public void payOrder() {
        if (orderState == stateThree) {
            if (rechargeId > 0) {
                if (rechargeResponse != null) {
                    view.scrollToTop();
                    postRechargeActivityOrder(rechargeId, rechargeResponse.getServerUxianPriceSum(), rechargeResponse.getServerCalculatedSum(), stillNeedPaySum, selectedCoupon);
                }
            } else {
                view.scrollToTop();
                postRechargeOrder(54);
            }
        }
    }

    /**
     * States 2 and 3 make the same call; other states do nothing.
     */
    public void goToPaymentPage() {
        if (orderState == STATE_TWO) {
            view.showIndexList(restaurant, false);
        } else if (orderState == stateThree) {
            view.showIndexList(restaurant, false);
        }
    }

    /**
     * Drops the sundries and their fee, then calls showFastPayPanel, which falls back to state 1
     * when no dishes are ordered.
     */
    public void clearSundry() {
        sundryList = null;
        totalPayable = 0.0;
        showFastPayPanel();
    }

    /**
     * Acts only in state 3, and only after a payment reply is held, since its server sums are
     * resent.
     */
    public void payWithRechargeActivity(int id) {
        if (orderState == stateThree && rechargeResponse != null) {
            postRechargeActivityOrder(id, rechargeResponse.getServerUxianPriceSum(), rechargeResponse.getServerCalculatedSum(), stillNeedPaySum, selectedCoupon);
        }
    }

    /**
     * Runs after an external payment succeeds in state 3. Without a recharge activity the order is
     * posted again as task 64 with the server sums, and a pay-success notice (task 104) follows.
     * With one, rechargeId is cleared first and only the order is posted.
     */
    public void onPayResult() {
        if (orderState == stateThree && rechargeResponse != null) {
            if (rechargeId == 0) {
                postOrder(rechargeResponse.getServerCalculatedSum(), rechargeResponse.getServerUxianPriceSum(), rechargeResponse.serverStillNeedPaySum, 64);
                requestPaySuccess();
            } else if (rechargeId != 0) {
                rechargeId = 0;
                postOrder(rechargeResponse.getServerCalculatedSum(), rechargeResponse.getServerUxianPriceSum(), rechargeResponse.serverStillNeedPaySum, 64);
            }
        }
    }

    /**
     * Marks order lists for refresh; in state 3 it drops any recharge activity, reloads the saved
     * pay mode and posts the full order as task 64.
     */
    public void retryPay() {
        VAAppAplication.isNeedRefreshOrderList = true;
        if (orderState == stateThree) {
            rechargeId = 0;
            payMode = getSavedPayMode();
            postRechargeOrder(64);
        }
    }

    /**
     * Without a recharge activity it closes dialogs and starts the external payment from the last
     * reply, using the current preorderId.
     */
    public void payWithRecharge() {
        if (orderState == stateThree) {
            if (rechargeId > 0) {
                if (rechargeResponse != null) {
                    view.scrollToTop();
                    postRechargeActivityOrder(rechargeId, rechargeResponse.getServerUxianPriceSum(), rechargeResponse.getServerCalculatedSum(), stillNeedPaySum, selectedCoupon);
                }
            } else if (rechargeResponse != null) {
                view.dismissDialogs();
                launchPayment(rechargeResponse, preorderId);
            }
        }
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderState() {
        return orderState;
    }

    /**
     * Needs sellOffResponse. It takes the reply's sundries; state 2 moves to 3 and state 3 is
     * redrawn, while other states only keep the list.
     */
    public void onSundryLoaded() {
        sundryList = sellOffResponse.sundryInfo;
        if (orderState == stateThree) {
            refreshUI();
        } else if (orderState == STATE_TWO) {
            orderState = stateThree;
            refreshUI();
        }
    }

    /**
     * Request code 1010; the search screen gets the shop, the VIP discount and the sold-off price
     * ids.
     */
    public void openDishSearch() {
        Intent intent = new Intent(context, DishSearchActivity.class);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("vip_discount", vipDiscount);
        intent.putIntegerArrayListExtra("selloffDishes", sellOffDishes);
        view.startIntentForResult(intent, 1010);
    }

    /**
     * True only when the reply flags unused coupons and also lists at least one.
     */
    public boolean hasUnusedCoupon() {
        return sellOffResponse != null && sellOffResponse.isHaveUnusedCoupon && CollectionUtil.isNotEmpty(sellOffResponse.couponDetails);
    }

    public void updateEstimate(double discount) {
        double estimate = (calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum) * discount;
    }

    public void resetSundry(){
        sundryList=sellOffResponse.sundryInfo;
    }

    /**
     * Fee sums rebuilt by createSundryView and updateSundryView: sundryPerPersonFee adds the
     * prices of required per-person sundries (charge mode 3), which are multiplied by personNum;
     * sundryFeeSum adds fixed fees (mode 1) and optional per-unit fees times their quantity.
     */
    double sundryPerPersonFee = 0.0;
    double sundryFeeSum = 0.0;
    /**
     * Person count, starting at 2, changed by the count listeners and copied into required
     * per-person sundry quantities.
     */
    int personNum = 2;
    /**
     * Sundry amount added to calculatedSum for the bottom price, set by updateTotalText or
     * recalcPayable and zeroed in some states by refreshUI and onFastPayToggle.
     */
    public double totalPayable = 0.0;

    /**
     * Inflates the dining-count layout when isBottom is false, or the footer layout otherwise,
     * then builds one row for each sundry by charge mode. Required mode-3 sundries are folded into
     * a single per-person line, optional mode-3 ones get plus and minus controls, mode 2 stores a
     * percent tag that updateTotalText reads, and mode 1 shows a fixed price.
     */
    public View createSundryView(boolean isBottom,boolean refreshPersonNum) {
        View sundryView = null;

        if (!isBottom) {
            LinearLayout layout = new LinearLayout(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            sundryView = inflater.inflate(R.layout.activity_repast_person, layout, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            sundryView = inflater.inflate(R.layout.footer_all_sundry, null);
            if(!refreshPersonNum && sundryList != null && sundryList.size()!= 0){
                sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.VISIBLE);
            }else{
                sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.GONE);
            }

        }
        if (!isBottom) {
            // Assumes the parent of repast_fl is a RelativeLayout, since its layout params are
            // cast to RelativeLayout.LayoutParams.
            LinearLayout relativeLayout = (LinearLayout) sundryView.findViewById(R.id.repast_fl);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            params.height = context.getResources().getDimensionPixelOffset(R.dimen.VDP_340);
            params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.VDP_10);
            params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.VDP_10);
            relativeLayout.setLayoutParams(params);
        }
        if (sundryList != null) {
            LinearLayout rl_sundry = (LinearLayout) sundryView.findViewById(R.id.ll_other_list_parent);
            TextView tv_sundry_total = (TextView) sundryView.findViewById(R.id.tv_sundry_sum_price);
            sundryFeeSum = 0.0;
            sundryPerPersonFee = 0.0;
            StringBuilder temp = new StringBuilder();
            for (VASundryInfo sundry : sundryList) {
                // Required per-person sundries get no row of their own; their quantity follows
                // personNum, and their names are collected with a trailing comma.
                if (sundry.sundryChargeMode == 3 && sundry.required) {
                    temp.append(sundry.sundryName);
                    temp.append(",");
                    sundryPerPersonFee += sundry.price;
                    sundry.quantity = personNum;
                    continue;
                }
                View otherView = LayoutInflater.from(context).inflate(R.layout.sundry_list_item, null);
                ImageView sundry_bg = (ImageView) otherView.findViewById(R.id.ll_sundry_edit_bg);
                TextView tv_sundry_name = (TextView) otherView.findViewById(R.id.tv_sundry_name);
                tv_sundry_name.setText(sundry.sundryName);
                TextView tv_sundry_desc = (TextView) otherView.findViewById(R.id.tv_sundry_desc);
                TextView tv_sundry_price = (TextView) otherView.findViewById(R.id.tv_sundry_price);
                int payTypeTag = 0;
                if (sundry.sundryChargeMode == 3 && sundry.required == false) {
                    tv_sundry_desc.setVisibility(View.VISIBLE);
                    tv_sundry_desc.setText("(" + sundry.price + context.getString(R.string.yuan) + "/" + sundry.sundryStandard + ")");
                    otherView.findViewById(R.id.rl_sundry_edit).setVisibility(View.VISIBLE);
                    TextView dishCount = (TextView) otherView.findViewById(R.id.tv_sundry_num);
                    ImageView dishSub = (ImageView) otherView.findViewById(R.id.iv_sundry_minus);
                    ImageView dishAdd = (ImageView) otherView.findViewById(R.id.iv_sundry_plus);
                    // refreshPersonNum resets an optional sundry's quantity to the person count;
                    // otherwise the user's quantity is kept.
                    if(refreshPersonNum) {
                        sundry.quantity = personNum;
                    }
                    if (sundry.quantity > 0) {
                        sundry_bg.setVisibility(View.VISIBLE);
                        dishCount.setVisibility(View.VISIBLE);
                        dishSub.setVisibility(View.VISIBLE);
                        dishAdd.setVisibility(View.VISIBLE);
                        dishAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.dish_add_new));
                    } else {
                        sundry_bg.setVisibility(View.INVISIBLE);
                        dishCount.setVisibility(View.INVISIBLE);
                        dishSub.setVisibility(View.INVISIBLE);
                        dishAdd.setVisibility(View.VISIBLE);
                        dishAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.dish_add));
                    }
                    dishCount.setText("" + sundry.quantity);
                    tv_sundry_price.setText(VADataFormat.format("0", sundry.quantity * sundry.price) + context.getString(R.string.yuan));
                    dishSub.setOnClickListener(new DishDecreaseListener(this, sundry, dishCount, tv_sundry_price, tv_sundry_total, isBottom, sundry_bg, dishSub, dishAdd, sundryView));
                    dishAdd.setOnClickListener(new DishIncreaseListener(this, sundry, dishCount, tv_sundry_price, tv_sundry_total, isBottom, sundry_bg, dishSub, dishAdd, sundryView));
                    sundryFeeSum += sundry.quantity * sundry.price;
                    payTypeTag = 3;
                } else if (sundry.sundryChargeMode == 1 || sundry.sundryChargeMode == 2) {
                    sundry_bg.setVisibility(View.INVISIBLE);
                    // A percentage charge: its price is kept in percentFee and set as a tag on the
                    // count view (footer) or the title view, where updateTotalText reads it back
                    // as a Double.
                    if (sundry.sundryChargeMode == 2) {
                        tv_sundry_desc.setVisibility(View.VISIBLE);
                        percentFee = sundry.price;
                        if (isBottom) {
                            this.view.resetTextView(tv_sundry_desc);
                            this.view.showTextView(tv_sundry_price);
                            this.view.getCountView().setTag(sundry.price);
                        } else {
                            this.view.resetTextView(tv_sundry_desc);
                            this.view.applyTextStyle(tv_sundry_price);
                            this.view.getTitleView().setTag(sundry.price);
                        }
                        payTypeTag = 2;
                    } else {
                        tv_sundry_price.setText(VADataFormat.format("0", sundry.price) + context.getString(R.string.yuan));
                        sundryFeeSum += sundry.price;
                        payTypeTag = 4;
                    }
                }
                otherView.setTag(payTypeTag);
                // Row order: the first row goes in as it comes; after that a mode-2 row goes to
                // the top, fixed rows to the end, and mode-3 rows just below a mode-2 top row or
                // else at the top. A row of any other mode is added only when the list is still
                // empty.
                if (rl_sundry.getChildCount() == 0) {
                    rl_sundry.addView(otherView);
                } else {
                    if (payTypeTag == 2) {
                        rl_sundry.addView(otherView, 0);
                    } else if (payTypeTag == 4) {
                        rl_sundry.addView(otherView);
                    } else if (payTypeTag == 3) {
                        // Every row added here carries an Integer tag of 0, 2, 3 or 4, so parsing
                        // its text works.
                        if (Integer.parseInt(rl_sundry.getChildAt(0).getTag().toString()) == 2) {
                            rl_sundry.addView(otherView, 1);
                        } else {
                            rl_sundry.addView(otherView, 0);
                        }
                    }
                }
            }
            TextView tv_average_fee = (TextView) sundryView.findViewById(R.id.tv_average_fee);
            View otherView = LayoutInflater.from(context).inflate(R.layout.sundry_list_item, null);
            TextView sundry_price = (TextView) otherView.findViewById(R.id.tv_sundry_price);
            if (temp.length() > 0) {
                if (!isBottom) {
                    TextView tv_first_sundry = (TextView) otherView.findViewById(R.id.tv_sundry_name);
                    // Drops the trailing comma, so "Tea,Napkin," becomes "Tea,Napkin".
                    tv_first_sundry.setText(temp.toString().substring(0, temp.toString().length() - 1));
                    sundry_price.setText(VADataFormat.format("0", sundryPerPersonFee * personNum) + context.getString(R.string.yuan));
                    TextView number_desc = (TextView) otherView.findViewById(R.id.tv_sundry_desc);
                    number_desc.setVisibility(View.VISIBLE);
                    number_desc.setText(String.format(context.getString(R.string.avg_fee), sundryPerPersonFee));
                    rl_sundry.addView(otherView, 0);
                } else {
                    TextView tv_footer_first_sundry = (TextView) sundryView.findViewById(R.id.tv_footer_first_sundry);
                    tv_footer_first_sundry.setText(temp.toString().substring(0, temp.toString().length() - 1));
                    tv_average_fee.setVisibility(View.VISIBLE);
                    tv_average_fee.setText(String.format(context.getString(R.string.avg_fee), sundryPerPersonFee));
                }
            } else {
                if (!isBottom) {
                    sundryView.findViewById(R.id.ll_customer_num).setVisibility(View.GONE);
                } else {
                    sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.GONE);
                }

            }
            if (isBottom) {
                if (sundryList == null || sundryList.size() == 0) {
                    sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.GONE);
                }
            }

            // Runs after the loop because it reads the fee sums just rebuilt; it also sets
            // totalPayable.
            updateTotalText(tv_sundry_total, isBottom);
            TextView person_num = (TextView) sundryView.findViewById(R.id.person_num);
            person_num.setText("" + personNum);
            ImageView iv_person_minus = (ImageView) sundryView.findViewById(R.id.iv_person_minus);
            ImageView iv_person_plus = (ImageView) sundryView.findViewById(R.id.iv_person_plus);
            iv_person_minus.setOnClickListener(new CountDecreaseListener(this, person_num, temp, sundry_price, tv_sundry_total, isBottom, sundryView));
            iv_person_plus.setOnClickListener(new CountIncreaseListener(this, person_num, temp, sundry_price, tv_sundry_total, isBottom, sundryView));

        }
        if (isBottom) {
            // In state 1 the discount panel is kept in the layout but hidden.
            if (orderState == STATE_ONE) {
                sundryView.findViewById(R.id.ll_all_discount_panel).setVisibility(View.INVISIBLE);
            } else {
                sundryView.findViewById(R.id.ll_all_discount_panel).setVisibility(View.VISIBLE);
                updateDiscountPanel(sundryView);
            }
            pageView.initFastPayCouponList(couponList,sundryView);
        }

        return sundryView;

    }

    /**
     * Rebuilds the rows inside an existing footer view using the same rules as createSundryView
     * for the bottom layout. The differences: useDefaultQuantity, not an argument, decides whether
     * optional quantities reset to the person count, and different listener classes are attached.
     */
    public void updateSundryView(View sundryView) {
        if (sundryView != null && sundryList != null) {
            LinearLayout rl_sundry = (LinearLayout) sundryView.findViewById(R.id.ll_other_list_parent);
            // Clears the rows without asking for a layout pass; the addView calls below request
            // one.
            rl_sundry.removeAllViewsInLayout();
            TextView tv_sundry_total = (TextView) sundryView.findViewById(R.id.tv_sundry_sum_price);
            sundryFeeSum = 0.0;
            sundryPerPersonFee = 0.0;
            StringBuilder temp = new StringBuilder();
            for (VASundryInfo sundry : sundryList) {
                if (sundry.sundryChargeMode == 3 && sundry.required) {
                    temp.append(sundry.sundryName);
                    temp.append(",");
                    sundryPerPersonFee += sundry.price;
                    sundry.quantity = personNum;
                    continue;
                }
                View otherView = LayoutInflater.from(context).inflate(R.layout.sundry_list_item, null);
                ImageView sundry_bg = (ImageView) otherView.findViewById(R.id.ll_sundry_edit_bg);
                TextView tv_sundry_name = (TextView) otherView.findViewById(R.id.tv_sundry_name);
                tv_sundry_name.setText(sundry.sundryName);
                TextView tv_sundry_desc = (TextView) otherView.findViewById(R.id.tv_sundry_desc);
                TextView tv_sundry_price = (TextView) otherView.findViewById(R.id.tv_sundry_price);
                int payTypeTag = 0;
                if (sundry.sundryChargeMode == 3 && sundry.required == false) {
                    tv_sundry_desc.setVisibility(View.VISIBLE);
                    tv_sundry_desc.setText("(" + sundry.price + context.getString(R.string.yuan) + "/" + sundry.sundryStandard + ")");
                    otherView.findViewById(R.id.rl_sundry_edit).setVisibility(View.VISIBLE);
                    TextView dishCount = (TextView) otherView.findViewById(R.id.tv_sundry_num);
                    ImageView dishSub = (ImageView) otherView.findViewById(R.id.iv_sundry_minus);
                    ImageView dishAdd = (ImageView) otherView.findViewById(R.id.iv_sundry_plus);
                    if(useDefaultQuantity) {
                        sundry.quantity = personNum;
                    }
                    if (sundry.quantity > 0) {
                        sundry_bg.setVisibility(View.VISIBLE);
                        dishCount.setVisibility(View.VISIBLE);
                        dishSub.setVisibility(View.VISIBLE);
                        dishAdd.setVisibility(View.VISIBLE);
                        dishAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.dish_add_new));
                    } else {
                        sundry_bg.setVisibility(View.INVISIBLE);
                        dishCount.setVisibility(View.INVISIBLE);
                        dishSub.setVisibility(View.INVISIBLE);
                        dishAdd.setVisibility(View.VISIBLE);
                        dishAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.dish_add));
                    }
                    dishCount.setText("" + sundry.quantity);
                    tv_sundry_price.setText(VADataFormat.format("0", sundry.quantity * sundry.price) + context.getString(R.string.yuan));
                    dishSub.setOnClickListener(new SundryDecreaseListener(this, sundry, dishCount, tv_sundry_price, tv_sundry_total, sundry_bg, dishSub, dishAdd, sundryView));
                    dishAdd.setOnClickListener(new SundryIncreaseListener(this, sundry, dishCount, tv_sundry_price, tv_sundry_total, sundry_bg, dishSub, dishAdd, sundryView));
                    sundryFeeSum += sundry.quantity * sundry.price;
                    payTypeTag = 3;
                } else if (sundry.sundryChargeMode == 1 || sundry.sundryChargeMode == 2) {
                    sundry_bg.setVisibility(View.INVISIBLE);
                    if (sundry.sundryChargeMode == 2) {
                        tv_sundry_desc.setVisibility(View.VISIBLE);
                        percentFee = sundry.price;
                        this.view.resetTextView(tv_sundry_desc);
                        this.view.showTextView(tv_sundry_price);
                        this.view.getCountView().setTag(sundry.price);
                        payTypeTag = 2;
                    } else {
                        tv_sundry_price.setText(VADataFormat.format("0", sundry.price) + context.getString(R.string.yuan));
                        sundryFeeSum += sundry.price;
                        payTypeTag = 4;
                    }
                }
                otherView.setTag(payTypeTag);
                if (rl_sundry.getChildCount() == 0) {
                    rl_sundry.addView(otherView);
                } else {
                    if (payTypeTag == 2) {
                        rl_sundry.addView(otherView, 0);
                    } else if (payTypeTag == 4) {
                        rl_sundry.addView(otherView);
                    } else if (payTypeTag == 3) {
                        if (Integer.parseInt(rl_sundry.getChildAt(0).getTag().toString()) == 2) {
                            rl_sundry.addView(otherView, 1);
                        } else {
                            rl_sundry.addView(otherView, 0);
                        }
                    }
                }
            }
            TextView tv_average_fee = (TextView) sundryView.findViewById(R.id.tv_average_fee);
            View otherView = LayoutInflater.from(context).inflate(R.layout.sundry_list_item, null);
            TextView sundry_price = (TextView) otherView.findViewById(R.id.tv_sundry_price);
            if (temp.length() > 0) {
                TextView tv_footer_first_sundry = (TextView) sundryView.findViewById(R.id.tv_footer_first_sundry);
                tv_footer_first_sundry.setText(temp.toString().substring(0, temp.toString().length() - 1));
                tv_average_fee.setVisibility(View.VISIBLE);
                tv_average_fee.setText(String.format(context.getString(R.string.avg_fee), sundryPerPersonFee));
            } else {
                sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.GONE);
            }

            if (sundryList == null || sundryList.size() == 0) {
                sundryView.findViewById(R.id.ll_sundry_first).setVisibility(View.GONE);
            }


            updateTotalText(tv_sundry_total, true);
            TextView person_num = (TextView) sundryView.findViewById(R.id.person_num);
            person_num.setText("" + personNum);
            ImageView iv_person_minus = (ImageView) sundryView.findViewById(R.id.iv_person_minus);
            ImageView iv_person_plus = (ImageView) sundryView.findViewById(R.id.iv_person_plus);
            iv_person_minus.setOnClickListener(new CountDecreaseAlwaysListener(this, person_num, temp, sundry_price, tv_sundry_total, sundryView));
            iv_person_plus.setOnClickListener(new CountIncreaseAlwaysListener(this, person_num, temp, sundry_price, tv_sundry_total, sundryView));

        }
    }

    /**
     * The total saved is coupon plus original discount plus the applied red envelope. The detail
     * panel is shown by that total, then hidden again when both original discount and red envelope
     * are 0, so a coupon-only saving ends with the detail panel hidden.
     */
    public void updateDiscountPanel(View convertView) {
        if (convertView != null) {
            View orig_discount = convertView.findViewById(R.id.ll_orgin_discount);
            View redbag_discount = convertView.findViewById(R.id.ll_redbag);
            TextView orig_discount_num = (TextView) convertView.findViewById(R.id.tv_orgin_discount_num);
            TextView redbag_discount_num = (TextView) convertView.findViewById(R.id.tv_redbag_direct);
            TextView coupon_num = (TextView) convertView.findViewById(R.id.tv_coupon_discount_num);
            coupon_num.setText(VADataFormat.formatFull("0", couponAmount + orgDiscount + redEnvelopeDeduct) + context.getString(R.string.yuan));
            if (couponAmount + orgDiscount + redEnvelopeDeduct > 0) {
                convertView.findViewById(R.id.ll_discount_panel).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.ll_coupon_discount).setVisibility(View.GONE);
            }

            if (orgDiscount == 0 && redEnvelopeDeduct == 0) {
                convertView.findViewById(R.id.ll_discount_panel).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.ll_coupon_discount).setVisibility(View.VISIBLE);
                if (orgDiscount > 0) {
                    orig_discount.setVisibility(View.VISIBLE);
                    orig_discount_num.setText(VADataFormat.formatFull("0", orgDiscount) + context.getString(R.string.yuan));
                } else {
                    orig_discount.setVisibility(View.GONE);
                }
                if (redEnvelopeDeduct > 0) {
                    redbag_discount.setVisibility(View.VISIBLE);
                    redbag_discount_num.setText(VADataFormat.formatFull("0", redEnvelopeDeduct) + context.getString(R.string.yuan));
                } else {
                    redbag_discount.setVisibility(View.GONE);
                }

            }
        }
    }



    /**
     * Reads the percent stored as a Double tag by the sundry builders from the title or count
     * view, multiplies (dishes + sundries) by it and shows the result. Example: calculatedSum 70,
     * sundryFeeSum 4 and 3 per person for 2 people give 80; a percent of 0.1 gives 8, and
     * totalPayable becomes 8 + 10 = 18.
     */
    void updateTotalText(TextView textView, boolean isBottom) {
        double temp = 0.0;
        if (!isBottom) {
            if (view.getTitleView() != null) {
                double percent = (Double) view.getTitleView().getTag();
                temp = (calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum) * percent;
                view.showError("￥" + VADataFormat.format("0",temp));
                if (view.getPriceView()!= null) {
                    view.showWarning(String.format(context.getString(R.string.percent_info), String.valueOf(VADataFormat.format("0",calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum)), String.valueOf(VADataFormat.format("0",percent * 100) + "%")));
                }
            }
        } else {
            if (view.getCountView()!= null) {
                double percent;
                percent = (Double) view.getCountView().getTag();

                temp = (calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum) * percent;
                view.getCountView().setText("￥"+ VADataFormat.format("0",temp));

                if (view.getCountView()!= null) {
                    view.showMessage(String.format(context.getString(R.string.percent_info), String.valueOf(VADataFormat.format("0",calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum)),String.valueOf(VADataFormat.format("0",percent * 100)+"%")));
                }
            }

        }
        // With no tagged view, temp stays 0 and totalPayable is just the sundry fees.
        totalPayable = temp + (sundryFeeSum + sundryPerPersonFee * personNum);
        if (textView != null) {
            textView.setText(VADataFormat.format("0", totalPayable) + context.getString(R.string.yuan));
        }
    }



    /**
     * Same formula as updateTotalText, but it uses the percentFee field instead of a view tag and
     * changes no view. Example: base 80 with percentFee 0.1 and sundries 10 gives 18.
     */
    public void recalcPayable() {
        totalPayable =  (calculatedSum + sundryFeeSum + sundryPerPersonFee * personNum)  * percentFee +  (sundryFeeSum + sundryPerPersonFee * personNum);
    }

    /**
     * The scroll listener gets the pinned-header list and the type RecyclerView, so scrolling one
     * can move the other.
     */
    public void bindScrollListener(android.support.v7.widget.RecyclerView recyclerView, PinnedHeaderExpandableListView listView) {
        listView.setOnScrollListener(new ListScrollListener(this, listView, recyclerView));
    }

    /**
     * Keeps the dish for onActivityResult and opens the selection screen with request code 60. The
     * bundle holds the dish, the sold-off ingredients (cast to ArrayList) and the VIP discount,
     * and the intent holds the sold-off price ids when given.
     */
    public void openDishStandard(VAMenuDishForAndroid dish, ArrayList<Integer> selloff) {
        pendingDish = dish;
        Intent intent = new Intent(context, DishStandardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dishItem", dish);
        if (ingredientsSellOff != null) {
            bundle.putIntegerArrayList("ingredientsSelloff", (ArrayList<Integer>) ingredientsSellOff);
        }
        bundle.putDouble("discount", vipDiscount);
        intent.putExtra("dishId", bundle);
        if (selloff != null) {
            intent.putIntegerArrayListExtra("selloff", selloff);
        }
        view.startIntentForResult(intent, 60);
    }

    /**
     * Request code 910, with the shop and dish ids.
     */
    public void openDishEdit(int dishId) {
        Intent intent = new Intent(context, DishStandardEditActivity.class);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("dishId", dishId);
        view.startIntentForResult(intent, 910);
    }

    /**
     * Counts list entries, not quantities; an empty or null list gives an empty string.
     */
    public String orderedNumText() {
        if (!CollectionUtil.isNotEmpty(preorderList)) {
            return "";
        }
        return String.format(context.getString(R.string.ordered_num), preorderList.size());
    }

    /**
     * Shows the state, then recalculates the bottom price for it: state 2 adds totalPayable; state
     * 3 first zeroes or recomputes totalPayable and opens the panel; state 4 leaves sundries out;
     * state 5 zeroes them. State 1 only updates the count display.
     */
    public void refreshUI() {
        pageView.showOrderCountUI(orderState);

        switch (orderState) {
            case STATE_TWO:
                updateBottomPrice(calculatedSum + totalPayable);
                break;
            case stateThree:
                if(useDefaultQuantity) {
                    totalPayable = 0.0;
                    showFastPayPanel();
                }else {
                    recalcPayable();
                    showFastPayPanel();
                }
                updateBottomPrice(calculatedSum + totalPayable);
                break;
            case stateFour:
                updateBottomPrice(calculatedSum);
                break;
            case stateFive:
                totalPayable = 0.0;
                updateBottomPrice(calculatedSum + totalPayable);
                showFastPayPanel();
                break;
            default:
                break;
        }
    }

    /**
     * With no dishes it drops to state 1 and redraws instead of opening; refreshUI in state 1 does
     * not call back here, so this does not loop.
     */
    public void showFastPayPanel() {
        if (!CollectionUtil.isNotEmpty(preorderList)) {
            orderState = STATE_ONE;
            refreshUI();
        } else {
            pageView.showFastPayPanel();

            fastPayPanelShown = true;
        }
    }

    /**
     * A positive preorder id with success finishes the order through onPayResult; anything else
     * closes dialogs and opens the pay-mode picker.
     */
    public void onRechargeResult(long preOrderId, boolean success) {
        if (preOrderId > 0L && success) {
            preorderId = preOrderId;
            view.dismissDialogs();
            onPayResult();
        } else {
            view.dismissDialogs();
            gotoPayModeActivity();
        }
    }

    /**
     * The bottom-bar toggle. In state 2 with default quantities it only opens or closes the panel,
     * through clearSundry or by hiding it, and keeps the state; otherwise it advances to 3 or
     * steps back. State 4 advances to 5 when dishes are ordered, and states 3 and 5 hide the dummy
     * background and step back.
     */
    public void onFastPayToggle() {
        switch (orderState) {
            case STATE_TWO:
                if(useDefaultQuantity) {
                    totalPayable = 0.0;
                } else {
                    recalcPayable();
                }
                updateBottomPrice(calculatedSum + totalPayable);
                if (!fastPayPanelShown) {
                    if(useDefaultQuantity){
                        clearSundry();
                    }else{
                        advanceState();
                        showFastPayPanel();
                    }
                    pageView.setBottomArrow(context.getResources().getDrawable(R.drawable.pay_down_arrow));
                } else {
                    if(useDefaultQuantity){
                        pageView.hideFastPayPanel();
                        fastPayPanelShown = false;
                    }else {
                        downgradeState();
                    }

                    pageView.setBottomArrow(context.getResources().getDrawable(R.drawable.pay_up_arrow));
                }
                break;
            case stateFour:
                advanceState();
                break;
            case stateThree:
            case stateFive:
                pageView.dummyBgSetVisibility(View.INVISIBLE);
                downgradeState();
                break;
            default:
                break;
        }
    }

    /**
     * Among coupons whose threshold couponBase reaches, it picks the one with the smallest
     * couponValidityEnd, the earlier one in the list on ties, and only while nothing is selected.
     * Example: base 60 with {req 50, end 20}, {req 80, end 10}, {req 30, end 15}: the second is
     * skipped and the third wins.
     */
    public void selectBestCoupon(List<OrderPaymentCouponDetail> list) {
        int index = -1;
        if (selectedCoupon == null && CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (couponBase >= list.get(i).requirementMoney) {
                    if (index == -1) {
                        index = i;
                    }
                    if (list.get(index).couponValidityEnd > list.get(i).couponValidityEnd) {
                        index = i;
                    }
                }
            }
            if (index != -1) {
                if (couponBase >= list.get(index).requirementMoney) {
                    selectedCoupon = list.get(index);
                }
            }
        }
    }

    /**
     * Does nothing in state 1; otherwise redraws the price and the discount panel for the given
     * view.
     */
    public void refreshBottom(View convertView) {
        if (orderState >= STATE_TWO) {
            updateBottomPrice(calculatedSum + totalPayable);
            updateDiscountPanel(convertView);
        }
    }

    /**
     * Passing null to updateTotalText recomputes totalPayable from the footer count view without
     * updating a total label; the bottom price and panels then use the new value.
     */
    public void refreshSundryAndTotal(View convertView) {
        recalcTotals();
        updateTotalText(null, true);
        updateBottomPrice(calculatedSum + totalPayable);
        updateFastPayPanel();
        updateDiscountPanel(convertView);
    }

    public void updateFastPayPanel() {
        // Shows the ordered count and the dish total plus sundries, without discounts.
        String temp = VADataFormat.formatFull("0", calculatedSum + totalPayable) + context.getString(R.string.yuan);
        pageView.setFastPayPanelTopElement(orderedNumText(), temp);
    }

    public void refreshDiscountView(View convertView) {
        recalcTotals();
        updateTotalText(null, true);
        updateBottomPrice(calculatedSum + totalPayable);
        updateFastPayPanel();
        updateDiscountPanel(convertView);
    }


    /**
     * The positive button runs DishOrderAction with the dish and price id; the negative button has
     * no action.
     */
    public void confirmSoldOff(int dishPriceId, VAMenuDishForAndroid dish) {
        DishOrderAction action = new DishOrderAction(this, dish, dishPriceId);
        view.showDialog("", context.getResources().getString(R.string.dish_sold_off_confirm), R.string.app_ok, R.string.not_today_eat, null, action);
    }


    /**
     * Needs rechargeResponse; the reply comes back as task 104.
     */
    public void requestPaySuccess() {
        VAClientPaySucessRequest request = new VAClientPaySucessRequest();
        request.preOrderId = rechargeResponse.preOrderId;
        VolleyHttpClient.httpPost(104, request,
                VAClientPayDifferenceResponse.class, this);
    }

    /**
     * Does nothing when no OrderView is bound.
     */
    public void refreshAll() {
        if (view != null) {
            view.onBackPressed();
            view.refreshPrices();
        }
    }

    public void changeBottomPanel(int visible) {
        pageView.changeBottomPanelVisible(visible);
    }

    /**
     * Shows the bottom panel only when the shop's preorder exists and holds at least one dish.
     */
    public void updateBottomPanelVisibility(int shopId) {
        if (VAAppAplication.getInstance().getResPreorder(shopId) != null && VAAppAplication.getInstance().getResPreorder(shopId).getCount() > 0) {
            pageView.changeBottomPanelVisible(View.VISIBLE);
        } else {
            pageView.changeBottomPanelVisible(View.GONE);
        }
    }

    /**
     * Searches the application's menu types for the dish id. The break leaves only the inner loop
     * and the type search goes on, so the last type containing the id supplies the dish and its
     * type name. An id not found shows a fixed toast.
     */
    public void onDishClick(final int dishId) {
        ArrayList<Integer> selloff = new ArrayList<>();
        final List<VAMenuTypeForAndroid> menuTypes = VAAppAplication.getInstance().getRestaurantMenuType(restaurantId);
        VAMenuDishForAndroid dish = null;
        if (menuTypes != null && menuTypes.size() > 0) {
            for (VAMenuTypeForAndroid menuType : menuTypes) {
                Iterator<VAMenuDishForAndroid> iterator = menuType.dishList.iterator();
                while (iterator.hasNext()) {
                    VAMenuDishForAndroid candidate = iterator.next();
                    if (candidate.dishId != dishId) continue;
                    candidate.menuTypeName = menuType.getTypeName("chn");
                    dish = candidate;
                    break;
                }
            }
        }
        if (dish != null) {
            boolean isSoldOut = false;
            List<VAMenuDishPriceForAndroid> dishPrices = dish.dishPrices;
            // Collects every sold-off price id of the dish; any single one marks the dish as sold
            // out.
            if (dishPrices != null && dishPrices.size() > 0 && sellOffDishes != null && dishPrices.size() > 0) {
                for (VAMenuDishPriceForAndroid price : dishPrices) {
                    if (sellOffDishes.contains(price.dishPriceId)) {
                        selloff.add(price.dishPriceId);
                        isSoldOut = true;
                    }
                }
            }
            // A dish with one price, at most one taste and no ingredients is added directly with
            // quantity 1, after a confirm dialog if it is sold out. Any other dish opens the
            // selection screen, with its sold-off price ids when there are any.
            if (dish.dishPrices.size() == 1 && (dish.dishPrices.get(0).dishTasteList == null || dish.dishPrices.get(0).dishTasteList.size() <= 1)
                    && (dish.dishPrices.get(0).dishIngredientsList == null || dish.dishPrices.get(0).dishIngredientsList.size() == 0)) {
                int priceId = dish.dishPrices.get(0).dishPriceId;
                if (isSoldOut) {
                    confirmSoldOff(priceId, dish);
                } else {
                    addPreorderDish(dish, priceId, 1, null, null, true);
                }
            } else {
                if (isSoldOut) {
                    openDishStandard(dish, selloff);
                } else {
                    openDishStandard(dish, null);
                }
            }
        } else {
            ToastUtil.showToast(context, "未发现此菜品");
        }
    }

    public void showMenuPager() {
        pageView.changePagerToMenu();
    }

    /**
     * Tab list over orderedTypeInfos: the selected index is highlighted in red with an indicator,
     * and each tab shows a badge with its ordered-dish count.
     */
    class MenuTypeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_type_list_item, null);
            return new TypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TypeViewHolder typeHolder = (TypeViewHolder) holder;
            typeHolder.nameView.setText(orderedTypeInfos.get(position).dishType);
            typeHolder.position = position;
            if (position == selectedTypeIndex) {
                typeHolder.indicatorView.setVisibility(View.VISIBLE);
                typeHolder.nameView.setTextColor(context.getResources().getColor(R.color.divider_red));
            } else {
                typeHolder.indicatorView.setVisibility(View.GONE);
                typeHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_666));
            }
            typeHolder.badgeView.setBadgeCount(orderedTypeInfos.get(position).dishNumber);
        }

        /**
         * Marks lastTypeSelected when the final tab is chosen, moves the pinned-header list to the
         * same group and redraws through the menuAdapter field.
         */
        public void selectType(int position) {
            selectedTypeIndex = position;
            lastTypeSelected = (orderedTypeInfos.size() - 1 == position);
            view.getHeaderListView().setSelectedGroup(selectedTypeIndex);
            menuAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return orderedTypeInfos.size();
        }

        /**
         * position is stored at bind time so a click selects the tab it was last bound to.
         */
        class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public int position;
            public TextView nameView;
            public View indicatorView;
            public BadgeView badgeView;

            @Override
            public void onClick(View v) {
                selectType(position);
            }

            public TypeViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_type_name);
                indicatorView = itemView.findViewById(R.id.menu_type_indicator);
                badgeView = (BadgeView) itemView.findViewById(R.id.bd_count_item);
                badgeView.setBadgeMargin(0, 0, 2, 0);
                badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                itemView.setOnClickListener(this);
            }
        }
    }

    /**
     * Tells LoadMenuTask to read the menu types again. Task 7 success sets it, and a sell-off
     * reply whose menu file is already on disk clears it.
     */
    private boolean needReloadMenu = true;

    /**
     * Looks up the preorder off the main thread; the type lists are built and views are touched
     * only in onPostExecute. It needs a preorder, found here if not set already.
     */
    class LoadMenuTask extends AsyncTask<Void, Void, Void> {
        final MenuOrderPresenter owner = MenuOrderPresenter.this;

        /**
         * Runs off the main thread and only looks up the preorder.
         */
        @Override
        protected Void doInBackground(Void... params) {
            if (preorder == null) {
                preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
            }
            return null;
        }

        /**
         * Stops when there is still no preorder. After a live sell-off reply, price state, coupon
         * and UI are refreshed and the warning may appear; before one, only the dish list is
         * taken. ControllerDishChangeListener receives this task, not the presenter.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (preorder == null) {
                return;
            }
            if (needReloadMenu || menuTypes == null) {
                menuTypes = VAAppAplication.getInstance().getRestaurantMenuType(restaurantId);
                buildMenuTypes();
                refreshOrderedTypes();
            }
            if (sellOffLoaded) {
                refreshMenuState();
            } else {
                loadPreorderList();
            }
            resetMenuAdapter();
            view.getRecyclerView().setAdapter(menuAdapter);
            if (sellOffLoaded) {
                refreshUI();
                if (CollectionUtil.isNotEmpty(unavailableDishNames) && !warnedUnavailable && sellOffLoaded) {
                    String message = "因菜单调整，如下菜品不能复制：";
                    for (int i = 0; i < unavailableDishNames.size(); i++) {
                        message += unavailableDishNames.get(i);
                        if (i != unavailableDishNames.size() - 1) message += "、";
                    }
                    view.showConfirmDialog("", message, R.string.app_ok, null);
                    warnedUnavailable = true;
                }
            }
            preorder.setOnDishChangeListener(new ControllerDishChangeListener(this));
            view.showMenuTabs(menuTypeList, menuTypeNames, orderedTypeInfos.size(), selectedTypeIndex);
            view.onRefresh();
        }
    }


    // orders dishes by weighted sales and praise, highest first
    class DishSortComparator implements Comparator {

        /**
         * Scores are sold count times soldWeight plus praise count times praiseWeight. Example:
         * weights 0.5 and 1, dish A with 10 sold and 2 praised scores 7, dish B with 4 and 6
         * scores 8, so B sorts first.
         */
        @Override
        public int compare(Object o1, Object o2) {
            // When both weights are 0, no scores are computed and the dish fields are not read.
            if (soldWeight != 0 || praiseWeight != 0) {
                VAMenuDishForAndroid obj1, obj2;
                obj1 = (VAMenuDishForAndroid) o1;
                obj2 = (VAMenuDishForAndroid) o2;
                double point1, point2;
                point1 = soldWeight * obj1.soldCount + praiseWeight * obj1.praisedNum;
                point2 = soldWeight * obj2.soldCount + praiseWeight * obj2.praisedNum;
                return point1 > point2 ? -1 : point1 < point2 ? 1 : 0;
            }
            return 1;

        }
    }
}
