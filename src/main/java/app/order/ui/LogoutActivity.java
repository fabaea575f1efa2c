/*
 * Logout confirmation screen with a logout and a cancel button. Logout sends a register request as
 * task type 1, with this activity as the listener, and clears stored food posts at once. When
 * OnFinished reports success for that task, it wipes the cached user fields and stores the new
 * cookie. It then clears saved user info, notifications and unpaid-order prefs, persists the cache
 * and opens login with Logout status. Cancel and back both close the screen with the push_top
 * animation.
 */
package app.order.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.UUID;

import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.VAClientRegisterRequest;
import va.dish.mesage.VAClientRegisterResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.BaseActivity;
import va.order.database.DatabaseManager;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.uikit.ToastUtil;
import va.order.util.CacheStorage;
import va.order.util.MainTabController;
import va.order.util.NotificationStore;
import va.order.util.PrefsUtil;

public class LogoutActivity extends BaseActivity implements View.OnClickListener, VAResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base class sets
        // itself up.
        isSystemBar = false;
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_logout);
        mRootView.hideActionBar();
        findViewById(R.id.logout_btn).setOnClickListener(this);
        findViewById(R.id.logout_cancel).setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_btn:
                requestLogout();
                // Runs right after the request is sent, without waiting for the reply, so food
                // posts are cleared even if logout later fails.
                DatabaseManager.getInstance().clearFoodPosts();
                break;
            case R.id.logout_cancel:
                finish();
                // Called after finish so the closing screen uses the push_top exit animation
                // instead of the default one.
                overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_top_in,R.anim.push_top_out);
    }

    private void requestLogout() {
        mRootView.getHintView().showLoading();
        VAClientRegisterRequest registerRequest = new VAClientRegisterRequest();
        // Task type 1 here must match the mTaskType check in OnFinished, or a successful reply
        // would be ignored.
        VolleyHttpClient.httpPost(1, registerRequest, VAClientRegisterResponse.class, this);
    }

    @Override
    public void OnFinished(MsgState msg) {
        final Context mContext = this;
        // A null message is treated as a network failure. The loading view is hidden on both
        // paths.
        if (msg == null) {
            mRootView.getHintView().hideLoading();
            ToastUtil.showToast(mContext, "网络出现故障，请稍候重试！");
        } else {
            mRootView.getHintView().hideLoading();
            // Any other task type or result only hides loading, leaving the user logged in and the
            // screen open.
            if (msg.mTaskType == 1 && msg.mResult == 1) {
                VAClientRegisterResponse response = (VAClientRegisterResponse) msg.mData;
                VAAppAplication.mCacheData.setPhone("");
                VAAppAplication.mCacheData.seteVip("");
                VAAppAplication.mCacheData.setName("");
                VAAppAplication.mCacheData.setUnionid("");
                // The cookie is replaced with the one from the response rather than cleared.
                VAAppAplication.mCacheData.setCookie(response.cookie);
                VAAppAplication.mCacheData.setUserId(UUID.fromString("00000000-0000-0000-0000-000000000000"));
                PrefsUtil.clearPrefs(VAClientUserInfoResponse.class.getName());
                PrefsUtil.clearPrefs(FoodPostUserInfoResponse.class.getName());
                //当用户退出是清空所有的本地通知
                NotificationStore.getInstance(getApplicationContext()).clearAllNotifications();
                //当用户退出的时候清除本地保存的订单信息
                SharedPreferences orderStateInfo = getSharedPreferences("order_not_pay", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = orderStateInfo.edit();
                editor.clear();
                editor.apply();
                // LoginActivity.finish overwrites this with the user-settings tab when it sees the
                // Logout status.
                MainTabController.pendingTab = MainTabController.foodPostFragmentName;
                // Saved after the fields above are reset, so the stored cache holds the cleared
                // values.
                CacheStorage.saveCacheInfo(getApplicationContext());

                // The Logout status makes LoginActivity.finish post SignalKappa and return to the
                // main tabs.
                LoginLauncher.startLoginWithStatus(this, LoginLauncher.LoginStatus.Logout);
                finish(AnimDirection.Right);
            }
        }
    }
}
