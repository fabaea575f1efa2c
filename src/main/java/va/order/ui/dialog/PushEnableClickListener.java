/*
 * Handles the push guide's enable button. Through the push handler singleton it turns push on and
 * saves the push-mode preference as true, then shows a confirmation toast and dismisses the guide.
 */
package va.order.ui.dialog;

import android.view.View;

import va.dish.utility.UMengPushHandler;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;

class PushEnableClickListener implements View.OnClickListener {
    final PushGuideDialog dialog;

    PushEnableClickListener(PushGuideDialog d) {
        super();
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The dialog's context must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity)dialog.context;
        UMengPushHandler.getInstance(activity.getApplicationContext()).setPushEnable(null);
        UMengPushHandler.getInstance(activity.getApplicationContext()).setPushModePreferences(activity, true);
        ToastUtil.showToast(dialog.context, "系统推送已开启");
        dialog.dismiss();
    }
}
