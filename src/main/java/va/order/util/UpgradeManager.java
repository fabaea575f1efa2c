package va.order.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import va.dish.constant.TaskType;
import va.dish.mesage.VAClientQueryBuildRequest;
import va.dish.mesage.VAClientQueryBuildResponse;
import va.dish.sys.MsgState;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;

/**
 * Asks the server for the latest build (message 1228) and, when it is newer than this one,
 * offers to open its download address. A forced update cannot be put off.
 */
public class UpgradeManager implements VAResponseListener {
    private final Activity activity;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    public void requestUpdateInfo() {
        VolleyHttpClient.httpPost(TaskType.TS_UPDATE_INFO, new VAClientQueryBuildRequest(), VAClientQueryBuildResponse.class, this);
    }

    @Override
    public void OnFinished(MsgState msg) {
        final VAClientQueryBuildResponse build = (VAClientQueryBuildResponse) msg.mData;
        if (msg.mResult != 1 || build == null || TextUtils.isEmpty(build.latestBuild) || activity.isFinishing()
                || DateUtils.compareVersion(VAAppAplication.mVersionName, build.latestBuild) >= 0) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + build.latestBuild)
                .setMessage(build.latestUpdateDescription)
                .setCancelable(!build.forceUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(build.latestUpdateUrl)));
                    }
                })
                .setNegativeButton(build.forceUpdate ? null : "以后再说", null)
                .show();
    }
}
