/*
 * Updates AboutUsActivity's upgrade dialog from download status messages handled on this handler's
 * looper. A what of -1 means failure, 0 means success and 1 means progress, with the percentage in
 * arg1; other values are ignored.
 */
package app.order.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class UpgradeDownloadHandler extends Handler {
    final AboutUsActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * that thread must have one.
     */
    UpgradeDownloadHandler(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // On failure, a toast is shown and the progress dialog is closed if it exists.
            case -1:
                ToastUtil.showToastRes(activity, R.string.app_upgrade_download_fail);
                if (activity.updateDialog != null) {
                    activity.updateDialog.dismiss();
                }
                break;
            // On success, the dialog is closed before the APK in apkFile is passed to installApk.
            case 0:
                ToastUtil.showToastRes(activity, R.string.app_upgrade_download_sucess);
                if (activity.updateDialog != null) {
                    activity.updateDialog.dismiss();
                }
                Log.d(" case DOWNLOAD_SUCCESS:", " case DOWNLOAD_SUCCESS:");
                activity.installApk(activity.apkFile);
                break;
            // Progress messages carry the percentage in arg1; arg1 42 shows "已下载 42%" and sets the
            // bar to 42. The null checks skip views that have not been created.
            case 1:
                if (activity.progressText != null) {
                    activity.progressText.setText("已下载 " + msg.arg1 + "%");
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setProgress(msg.arg1);
                }
                break;
        }
    }
}
