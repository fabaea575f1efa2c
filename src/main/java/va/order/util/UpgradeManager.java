/*
 * requestUpdateInfo posts the build query with this object as the response listener. OnFinished
 * keeps the response and registers for activity lifecycle events only when the server reports a
 * newer build. The first resume of an activity other than the one that asked then unregisters and
 * shows the dialog there. The other lifecycle callbacks are required by the interface and do
 * nothing.
 */
package va.order.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.order.ui.AboutUsActivity;
import va.dish.constant.TaskType;
import va.dish.mesage.VAClientQueryBuildRequest;
import va.dish.mesage.VAClientQueryBuildResponse;
import va.dish.sys.MsgState;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;

/**
 * Asks the server for the latest build (message 1228) and, when it is newer than this one,
 * offers to download it on the About screen. A forced update cannot be put off. The launch screen
 * that asks hands over to the main screen at once, so the offer shows on the next screen in front.
 */
public class UpgradeManager implements VAResponseListener, Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private VAClientQueryBuildResponse build;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    public void requestUpdateInfo() {
        VolleyHttpClient.httpPost(TaskType.TS_UPDATE_INFO, new VAClientQueryBuildRequest(), VAClientQueryBuildResponse.class, this);
    }

    @Override
    public void OnFinished(MsgState msg) {
        build = (VAClientQueryBuildResponse) msg.mData;
        // Any of these stops the offer: a result other than 1, no data, an empty build name, or a
        // non-negative compareVersion of the running and latest version names.
        if (msg.mResult != 1 || build == null || TextUtils.isEmpty(build.latestBuild)
                || DateUtils.compareVersion(VAAppAplication.mVersionName, build.latestBuild) >= 0) {
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(final Activity front) {
        // The resume of the activity that asked is skipped, so the offer appears on the next
        // screen instead.
        if (front == activity) {
            return;
        }
        // Unregistering before showing means the dialog appears only once, on the first other
        // screen that resumes.
        front.getApplication().unregisterActivityLifecycleCallbacks(this);
        new AlertDialog.Builder(front)
                .setTitle("发现新版本" + build.latestBuild)
                .setMessage(build.latestUpdateDescription)
                .setCancelable(!build.forceUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole response goes along as the "build" extra, so AboutUsActivity
                        // receives the build details for the download.
                        front.startActivity(new Intent(front, AboutUsActivity.class).putExtra("build", build));
                    }
                })
                .setNegativeButton(build.forceUpdate ? null : "以后再说", null)
                .show();
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
