/*
 * Runs phone-number login: the user asks for an SMS code, which starts a 30-second countdown on
 * the resend button, or for a voice code, then submits the code for verification. Results arrive
 * through two callbacks: OnFinished for VolleyHttpClient task types and onFinish for VolleyClient
 * responses. A successful verification (task 53) stores the account in VAAppAplication.mCacheData,
 * fires cookie login and push-alias registration, then loads user info (task 51). The result of
 * task 51 triggers the task-finish-status request, and that response (type 151) finally calls
 * navigateAfterLogin. The countdown field is shared state, advanced once per second by
 * CountdownHandler.
 */
package app.order.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.UUID;

import de.greenrobot.event.EventBus;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.ClientIntegralOperateListsRequest;
import va.dish.mesage.FoodPostUserInfoRequest;
import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.NewUserTaskFinishStatusRequest;
import va.dish.mesage.NewUserTaskFinishStatusResponse;
import va.dish.mesage.VAClientCookieLoginRequest;
import va.dish.mesage.VAClientCookieLoginResponse;
import va.dish.mesage.VAClientMobileVerifyNewRequest;
import va.dish.mesage.VAClientMobileVerifyNewResponse;
import va.dish.mesage.VAClientSendVoiceMessageRequest;
import va.dish.mesage.VAClientUpdatePushTokenRequest;
import va.dish.mesage.VAClientUpdatePushTokenResponse;
import va.dish.mesage.VAClientUserInfoRequest;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.UMengPushHandler;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import va.order.event.SignalIota;
import va.order.event.SignalKappa;
import va.order.event.UuidHolder;
import app.order.ui.MainContentTabActivity;
import app.order.ui.RegUserInfoEditActivity;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.util.CacheStorage;
import va.order.util.DateUtils;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;

public class LoginFragment extends BaseFragment implements View.OnClickListener, VAResponseListener,VolleyListener {

    /**
     * The only message kind CountdownHandler reacts to; every tick is a delayed message of this
     * kind.
     */
    public static final int COUNTDOWN_MSG = 2;
    public static final int VOICE_CODE_TYPE = 4;
    /**
     * Seconds left before the resend button is enabled again; set to 30 by startCountdown and
     * resetCountdown and lowered by one per tick.
     */
    public int countdown;
    EditText codeEdit;
    EditText phoneEdit;
    public  TextView codeTipView;
    private TextView finishButton;

    TextView getCodeButton;
    private CountdownHandler countdownHandler;
    /**
     * updatePushToken sends only while this is 0 or 1, so at most two push-token uploads happen
     * per fragment instance.
     */
    private int pushTokenCount = 0;
    /**
     * Starts as true, so a successful verification whose response is null still routes to profile
     * editing.
     */
    private boolean isNewMobile = true;
    /**
     * Set after every send-code result (task 52), whether it succeeded or failed.
     */
    private VAClientMobileVerifyNewResponse lastVerifyResponse;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(LayoutInflater inflater) {

        mContentView.getActionBar().setTitle("登录");
        mContentView.getActionBar().setBackResource(R.drawable.selector_actionbar_close);

        mContentView.getActionBar().setOnNavigationClick(new LoginFinishClickListener(this));
        phoneEdit = findView(R.id.login_phone_number);
        finishButton = findView(R.id.tv_finish);
        finishButton.setOnClickListener(this);
        codeTipView = (TextView) findViewById(R.id.tv_code_tip);
        codeTipView.setOnClickListener(this);
        codeEdit = findView(R.id.login_code);

        getCodeButton = findView(R.id.get_code_btn);
        getCodeButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new LoginEmptyTextWatcher(this));

        // The number from the activity is prefilled only when it is non-empty and does not start
        // with "0".
        String tel = mActivity.getTelNumber();
        if (!TextUtils.isEmpty(tel) && !tel.startsWith("0")) {
            phoneEdit.setText(tel);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // startCountdown and resetCountdown use this handler, so they must not run before
        // onActivityCreated.
        countdownHandler = new CountdownHandler(this);
    }

    @Override
    public boolean onBackBtnPressed() {
        return super.onBackBtnPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                submitVerifyCode();
                break;
            case R.id.tv_code_tip: {
                onCodeTipClicked();
            }
            break;
            case R.id.get_code_btn:
                // Analytics event recorded before the new code is requested.
                umengEvent(getApplicationContext(), "registration_event",
                        "registration_reacquire_p");
                resendCode();
                // Hides the voice-code tip; the countdown shows it again when it reaches 15.
                codeTipView.setVisibility(View.GONE);
                codeEdit.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the countdown right away rather than waiting for the server; if the send fails,
     * OnFinished case 52 calls resetCountdown to undo it.
     */
    private void resendCode() {
        sendSmsCode("");
        startCountdown();
    }

    /**
     * A verify request with task type 52 is the send-code request; its result is handled in
     * OnFinished case 52.
     */
    public void sendSmsCode(String code) {
        requestMobileVerify(code, 52);
    }

    /**
     * Only the first tick is scheduled here; each later tick is scheduled by CountdownHandler
     * itself, one second apart.
     */
    public void startCountdown() {
        countdown = 30;
        countdownHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000);
        getCodeButton.setClickable(false);
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(getResources().getColor(R.color.b3b3b3));
    }

    /**
     * Holds the fragment weakly, so delayed tick messages still in the queue do not keep a
     * finished fragment reachable.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<LoginFragment> fragmentRef;

        public CountdownHandler(LoginFragment loginFragment) {
            this.fragmentRef = new WeakReference<LoginFragment>(loginFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_MSG:
                    // Trace: from 30 the first tick gives 29 and updates the label; at 15 the
                    // voice-code tip appears and the label keeps its previous number for that
                    // tick; at 0 the button is reset and no further message is posted, which ends
                    // the chain.
                    fragmentRef.get().countdown--;
                    if (fragmentRef.get().countdown == 0) {
                        fragmentRef.get().resetGetCodeButton();
                    } else if (fragmentRef.get().countdown == 15) {
                        fragmentRef.get().codeTipView.setVisibility(View.VISIBLE);
                        sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000);
                    } else {
                        String str = fragmentRef.get().getResources().getString(R.string.get_code);
                        String reg = String.format(str, "" + fragmentRef.get().countdown);
                        if (("" + fragmentRef.get().countdown).length() == 1) {
                            reg = String.format(str, fragmentRef.get().countdown);
                        }
                        fragmentRef.get().getCodeButton.setText(reg);
                        sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Removing the pending tick first stops the handler from lowering the restored value of 30
     * again.
     */
    private void resetCountdown() {
        countdownHandler.removeMessages(COUNTDOWN_MSG);
        countdown = 30;
        resetGetCodeButton();
    }

    /**
     * Sent as task 41 with the screen width; OnFinished has no case for 41, so its result falls
     * into the default branch.
     */
    private void cookieLogin() {
        VAClientCookieLoginRequest request = new VAClientCookieLoginRequest();
        request.setScreenWith(DensityUtil.getWidth() + "");
        VolleyHttpClient.httpPost(41, request,
                VAClientCookieLoginResponse.class, LoginFragment.this);
    }

    /**
     * Runs only when an eVip number is cached. The alias is a prefix, then the eVip, then the hash
     * of the cached UUID, then "um"; for example eVip "123" with hash -45 and prefix "Orderapp"
     * gives "Orderapp123-45um".
     */
    public void registerPushAlias() {
        if (!VAAppAplication.mCacheData.geteVip().isEmpty()) {
            int hashName = VAAppAplication.mCacheData.getUUID().hashCode();
            String newAlias = VAAppAplication.mCacheData.geteVip() + hashName;

            String prAli = "";
            if ("http://api.ordering.example/VAmsg.aspx".contains("api.ordering.example")) {
                prAli = "Orderapp";
            }
            newAlias = prAli + newAlias + "um";
            UMengPushHandler.getInstance(getApplicationContext()).addAlias(newAlias);
            updatePushToken(newAlias);
        }
    }

    /**
     * The guard admits the counts 0 and 1, so a third call does nothing.
     */
    private void updatePushToken(String pushToken) {
        if (pushTokenCount <= 1) {
            pushTokenCount++;
            VAClientUpdatePushTokenRequest request = new VAClientUpdatePushTokenRequest();
            request.pushToken = pushToken;
            VolleyHttpClient.httpPost(71, request,
                    VAClientUpdatePushTokenResponse.class, LoginFragment.this);
        }
    }

    /**
     * Restores the default label and white text, and makes the button clickable again.
     */
    private void resetGetCodeButton() {
        getCodeButton.setText(getString(R.string.get_code_default));
        getCodeButton.setTextColor(getResources().getColor(R.color.white));
        getCodeButton.setClickable(true);
        getCodeButton.setEnabled(true);
    }

    /**
     * The code is trimmed first, so input made only of spaces counts as empty and produces the
     * toast instead of a request.
     */
    private void submitVerifyCode() {
        umengEvent(getApplicationContext(), "registration_event",
                "registration_complete_p");
        String code = codeEdit.getText().toString().trim();
        if (code.length() > 0) {
            verifyCode(codeEdit.getText().toString().trim());
        } else {
            ToastUtil.showToast(getActivity(), "验证码不能为空～");
        }
    }

    public void verifyCode(String code) {
        requestMobileVerify(code, 53);
    }

    /**
     * Reached from onFinish type 151. A new number goes to profile editing with the launching
     * intent's extras forwarded; a known number is routed by the "status" extra, and then the
     * activity finishes.
     */
    private void navigateAfterLogin() {
        if (isNewMobile) {
            Intent intent = new Intent(mActivity, RegUserInfoEditActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (mActivity.getIntent().getExtras() != null) {
                intent.putExtras(mActivity.getIntent().getExtras());
            }
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
        } else {
            //判断结束登录后，进行的状态
            Bundle bundle = mActivity.getIntent().getExtras();
            // The labeled block lets the Logout, FoodPost, Other and default cases jump past the
            // shared UuidHolder post below, since they have already posted their own event.
            navigation:
            {
                if (bundle != null && bundle.containsKey("status")) {
                    LoginLauncher.LoginStatus status = (LoginLauncher.LoginStatus) bundle.get("status");
                    switch (status) {
                        case Logout: {
                            Intent cintent = new Intent(getActivity(), MainContentTabActivity.class);
                            cintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                            startActivity(cintent);
                            SignalKappa signalLogout = new SignalKappa();
                            EventBus.getDefault().post(signalLogout);
                        }
                        break navigation;
                        case FoodPost: {
                            Intent cintent = new Intent(getActivity(), MainContentTabActivity.class);
                            cintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                            startActivity(cintent);
                            UUID foodPostId = (UUID) bundle.get("foodPostId");
                            UuidHolder signalRegSuccess = new UuidHolder(foodPostId);
                            EventBus.getDefault().post(signalRegSuccess);
                        }
                        break navigation;
                        // Shop and Push use a plain break, which leaves only the switch, so they
                        // also reach the UuidHolder(null) post after it.
                        case Shop:
                            break;
                        case Push: {
                            UuidHolder signalRegSuccess = new UuidHolder(null);
                            EventBus.getDefault().post(signalRegSuccess);
                        }
                        break;
                        case Other: {
                            Intent cintent = new Intent(getActivity(), MainContentTabActivity.class);
                            cintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                            startActivity(cintent);
                            UuidHolder signalRegSuccess = new UuidHolder(null);
                            EventBus.getDefault().post(signalRegSuccess);
                        }
                        break navigation;
                        default: {
                            Intent cintent = new Intent(getActivity(), MainContentTabActivity.class);
                            cintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                            startActivity(cintent);
                            UuidHolder signalRegSuccess = new UuidHolder(null);
                            EventBus.getDefault().post(signalRegSuccess);
                        }
                        break navigation;
                    }
                    // Reached only by Shop and Push; for Push this is its second UuidHolder(null)
                    // event.
                    UuidHolder signalRegSuccess = new UuidHolder(null);
                    EventBus.getDefault().post(signalRegSuccess);
                } else {
                    UuidHolder signalRegSuccess = new UuidHolder(null);
                    EventBus.getDefault().post(signalRegSuccess);
                }
            }
            // Reached in every case of the known-number branch, including when no extras are
            // present.
            mActivity.finish();
        }
    }

    @Override
    public void OnFinished(MsgState state) {
        // Results that arrive when isContextEnable() is false are dropped before any view or
        // dialog is touched.
        if (!isContextEnable()) {
            return;
        }
        // Hides the loading indicator that requestMobileVerify and loadUserInfo show.
        hideProgressBar();
        switch (state.mTaskType) {
            case 52: {
                if (state.mResult == 1) {
                    VAClientMobileVerifyNewResponse response = (VAClientMobileVerifyNewResponse) state.mData;
                } else {
                    // -2144 gets the "too frequent, try later" toast; any other failure gets the
                    // general send-failed toast.
                    if (state.mResult == -2144) {
                        ToastUtil.showToast(getActivity(), "短信请求太频繁，请稍后重试！");
                    } else {
                        ToastUtil.showToast(getActivity(), "短信发送失败，请重试！");
                    }
                    resetCountdown();

                }
                // Stored even on failure, so it may hold null or an error response.
                lastVerifyResponse = (VAClientMobileVerifyNewResponse) state.mData;
            }
            break;
            case 53: {
                // Cast before the result check because the -1146 branch reads deviceLockMessage
                // from a failed response.
                VAClientMobileVerifyNewResponse response = (VAClientMobileVerifyNewResponse) state.mData;
                if (state.mResult == 1) {
                    if (response != null) {
                        isNewMobile = response.isNewMobile;
                        // Account data from the verify response is cached before cookieLogin,
                        // registerPushAlias and loadUserInfo run, since registerPushAlias reads
                        // the eVip and loadUserInfo reads the user id from this cache.
                        VAAppAplication.mCacheData.setCookie(response.getCookie());
                        VAAppAplication.mCacheData.setPhone(response.getUserInfo().mobilePhone);
                        VAAppAplication.mCacheData.setName(response.getUserInfo().displayName);
                        VAAppAplication.mCacheData.seteVip(response.getUserInfo().eCardNumber);
                        VAAppAplication.mCacheData.setUserId(response.getUserInfo().userID);
                        VAAppAplication.mCacheData.setOfficialUserID(response.getOfficialUserID());
                        cookieLogin();
                        registerPushAlias();
                    } else {
                        isNewMobile = true;
                    }
                    CacheStorage.saveCacheInfo(getApplicationContext());
                    // Continues the chain: the result of task 51 leads to requestTaskFinishStatus
                    // and from there to navigation.
                    loadUserInfo();

                    // Returning here skips the focus and error handling that applies only to
                    // failures.
                    return;
                }
                // On any failure, focus goes back to the code field.
                codeEdit.requestFocus();
                switch (state.mResult) {
                    case -1144:
                        ToastUtil.showToast(getActivity(), "验证码错误,请重新输入");
                        break;
                    case -1143:
                        ToastUtil.showToast(getActivity(), "验证码错误,请重新输入");
                        break;
                    case -1146:
                        // A dialog is shown only when the server supplied a non-empty device-lock
                        // message; otherwise -1146 shows nothing.
                        if (response != null && !TextUtils.isEmpty(response.deviceLockMessage)) {
                            CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_one_btn)
                                    .setMessage(response.deviceLockMessage)
                                    .setPositiveButton(R.string.app_upgrade_confirm, new LoginDialogCancelListener(this))
                                    .setNegativeButton(R.string.app_upgrade_cancel, new LoginDialogDismissListener(this)).create();
                            dialog.setOnDismissListener(new LoginDialogOnDismissListener(this));

                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
            break;
            case 51: {
                hideProgressBar();
                if (state.mResult == 1) {
                    final VAClientUserInfoResponse response = (VAClientUserInfoResponse) state.mData;
                    if (response != null) {
                        PrefsUtil.saveObject(response);
                        VAAppAplication.mCacheData.setCookie(response.cookie);
                        VAAppAplication.mCacheData.setPhone(response.mobilePhoneNumber);
                        VAAppAplication.mCacheData.setName(response.userName);
                        VAAppAplication.payModeList = response.getPayModeList();
                        VAAppAplication.mCacheData.setOfficialUserID(response.getOfficialUserID());
                        mActivity.savePayMode(response.getDefaultPayment());

                        SharedPreferences personInfo = mActivity.getSharedPreferences("PersonalImgInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = personInfo.edit();
                        editor.putString("PersonalImgInfo", response.getPersonalImgInfo());
                        editor.commit();
                    }
                }
                // Called whether or not user info loaded, so navigation still happens after a
                // failed task 51.
                requestTaskFinishStatus();
                break;
            }
            case 60: {
                if (state.mResult == 1) {
                    // Voice code accepted: a dialog that cannot be dismissed by back or by
                    // touching outside says the code will be read out in a free call.
                    CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_one_btn)
                            .setMessage("验证码会通过免费电话语音播报").setPositiveButton("确定", new LoginDialogCloseListener(this)).create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (state.mResult == -2143) {
                    AlertDialog dialog = new AlertDialog.Builder(mActivity)
                            .setTitle("语音短信太频繁")
                            .setMessage("由于运营商限制每十分钟只能获取一次")
                            .setPositiveButton(getResources().getString(R.string.app_ok), new LoginDialogOkListener(this)).create();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle("语音获取失败")
                            .setNegativeButton(getResources().getString(R.string.re_get), new LoginConfirmClickListener(this))
                            .setPositiveButton(getResources().getString(R.string.app_ok), new LoginDialogNoopListener(this)).create();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            }
            break;
            default:
                break;
        }
    }

    final void onCodeTipClicked() {
        // Strips every space, so "123 4567" becomes "1234567"; requestMobileVerify normalises the
        // number the same way.
        String mobile = ("" + phoneEdit.getText()).trim().replace(" ", "");
        requestVoiceCode(mobile);
    }

    private void requestVoiceCode(String mobile) {
        VAClientSendVoiceMessageRequest request = new VAClientSendVoiceMessageRequest();
        request.mobilePhone = mobile;
        VolleyHttpClient.httpPost(60, request,
                VAClientSendVoiceMessageRequest.class, this);
    }

    /**
     * For task 52 a per-day send counter is kept in preferences. If the stored time is on the same
     * day (daysBetween is 0), the count is the stored value plus one, so a stored 2 gives 3;
     * otherwise it restarts at 1. The new count and the current time are then saved.
     */
    private void requestMobileVerify(String verifyCode, int taskType) {
        int count = 1;
        VAClientMobileVerifyNewRequest request = new VAClientMobileVerifyNewRequest();
        if (taskType == 52) {
            Calendar currCalendar = Calendar.getInstance();
            long currTime = currCalendar.getTimeInMillis();
            // The default time of 0 lies on a different day from any current date, so the first
            // send ever is counted as 1.
            long time = PrefsUtil.getLongPref("VAClientMobileVerifyNewRequest", "time", 0L);
            int numCount = PrefsUtil.getIntPref("VAClientMobileVerifyNewRequest", "count", 1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            boolean ifSameDay = DateUtils.daysBetween(calendar, currCalendar) == 0;
            if (ifSameDay) {
                count = numCount + 1;
            }
            PrefsUtil.putPref("VAClientMobileVerifyNewRequest", "count", count);
            PrefsUtil.putPref("VAClientMobileVerifyNewRequest", "time", currTime);
            request.sMSCount = count;
        }
        // The verify code is sent as given; the send-code path passes an empty string.
        request.setMobilePhoneNumber(("" + phoneEdit.getText()).trim().replace(" ", ""));
        request.setVerificationCode(verifyCode);
        request.setPushToken("");
        request.displayName = "";

        VolleyHttpClient.httpPost(taskType, request, VAClientMobileVerifyNewResponse.class,
                this);
        // Shown after the request is posted and hidden at the start of OnFinished.
        mContentView.getHintView().showLoading();
    }

    /**
     * Posts two independent requests: task 51 through VolleyHttpClient, answered in OnFinished,
     * and the food-post profile of the cached user id through VolleyClient, answered in onFinish.
     */
    private void loadUserInfo() {
        VolleyHttpClient.httpPost(51, new VAClientUserInfoRequest(),
                VAClientUserInfoResponse.class, this);
        mHintView.showLoading();
        FoodPostUserInfoRequest getuserInfoRequest = new FoodPostUserInfoRequest();
        getuserInfoRequest.viewUserID = VAAppAplication.mCacheData.getUserId();
        VolleyClient.post(getuserInfoRequest, this);
    }

    @Override
    public void onFinish(BaseResponse response) {
        switch (response.taskType) {
            // Food-post profile result: on success it is saved and a SignalIota event is posted.
            case 118:
                if (response.result == Results.Success) {
                    FoodPostUserInfoResponse mResponse = (FoodPostUserInfoResponse) response.content;
                    PrefsUtil.saveObject(mResponse);
                    SignalIota signalIota = new SignalIota();
                    EventBus.getDefault().post(signalIota);
                }
                break;
            case 151: {
                if (response.result == Results.Success) {
                    final NewUserTaskFinishStatusResponse mResponse = (NewUserTaskFinishStatusResponse) response.content;
                    PrefsUtil.saveObject(mResponse);
                }
                // Navigation runs whether or not the task-finish-status request succeeded.
                navigateAfterLogin();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears pending ticks so CountdownHandler does not act on a destroyed fragment's views.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Its response comes back through onFinish, where the type 151 case saves it and then calls
     * navigateAfterLogin.
     */
    private void requestTaskFinishStatus() {
        NewUserTaskFinishStatusRequest mRequest = new NewUserTaskFinishStatusRequest();
        VolleyClient.post(mRequest, this);
    }

    /**
     * Posts through VolleyClient, so the response also goes to onFinish.
     */
    public void requestIntegralOperateLists() {
        ClientIntegralOperateListsRequest mRequest = new ClientIntegralOperateListsRequest();
        VolleyClient.post(mRequest, this);
    }
}
