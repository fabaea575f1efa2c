/*
 * Shows the about screen, with a version label and rows that open web pages in AdActivity, open
 * the help center, or start the guide after a delay. When the launching intent carries an upgrade
 * offer under "build", the screen downloads that APK on a background thread through
 * FileDownloader2 while an AlertDialog shows progress. The download reports to downloadCallback,
 * and a thrown exception is posted to uiHandler as message -1; both helpers are built around this
 * activity. installApk opens the system package installer and, for a forced update, shuts the
 * whole app down. The user record loaded in initViews supplies the feedback and service-agreement
 * URLs that onClick opens.
 */
package app.order.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import va.dish.mesage.VAClientQueryBuildResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.VAAppManager;
import va.dish.utility.http.VolleyClient;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.util.FileDownloader2;
import va.order.util.PrefsUtil;

/**
 * 关于应用App.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private static final int STATUS_UNKNOWN = -1;
	private static final int STATUS_IDLE = 0;
	private static final int STATUS_READY = 1;

	/**
	 * Upgrade offer from the intent's "build" extra, or null when the screen opens without one.
	 * Its latestBuild, latestUpdateUrl and forceUpdate fields set the dialog title, the download
	 * source and whether installing ends the app.
	 */
	VAClientQueryBuildResponse queryBuildResponse;

	/**
	 * Created only inside downloadBuild, so these stay null when no upgrade offer was passed.
	 */
	AlertDialog updateDialog;
	ProgressBar progressBar;
	TextView progressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_about_us);
		mRootView.getActionBar().setTitle(getResources().getString(R.string.about_us));
		// initViews runs first so the views and userInfo exist before any download dialog appears
		// or any click arrives.
		initViews();
		queryBuildResponse = (VAClientQueryBuildResponse) getIntent().getSerializableExtra("build");
		if (queryBuildResponse != null) {
			downloadBuild();
		}

	}

	private void initViews() {
		findViewById(R.id.layout_society_rule).setOnClickListener(this);
		findViewById(R.id.guid_layout).setOnClickListener(this);
		findViewById(R.id.function_layout).setOnClickListener(this);
		findViewById(R.id.regestion).setOnClickListener(this);
		findViewById(R.id.help_layout).setOnClickListener(this);
		findViewById(R.id.welcome_layout).setOnClickListener(this);

		TextView versionName = (TextView) findViewById(R.id.app_version);
		versionName.setText("版本号" + VAAppAplication.mVersionName);

		TextView regestion = (TextView) findView(R.id.regestion);

		regestion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The service-agreement link is visible only to logged-in users.
		if (!VAAppAplication.isLogin()) {
			regestion.setVisibility(View.GONE);
		} else {
			regestion.setVisibility(View.VISIBLE);
		}
		// Read once here and used by the feedback and agreement rows; it can be null, so onClick
		// checks it before use.
		userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
	}

	private VAClientUserInfoResponse userInfo;

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_society_rule:
			Intent intent = new Intent(this, AdActivity.class);
			// Each page address goes through VolleyClient.serverUrl before it is passed to
			// AdActivity in the "url" extra.
			String url = VolleyClient.serverUrl("http://api.ordering.example//About/Principle");
			intent.putExtra("url", url);
			intent.putExtra("commonProblem", true);
			intent.putExtra("pagemode", 1);
			startActivity(intent, AnimDirection.Left);
			break;
		case R.id.guid_layout:
			Intent intent2 = new Intent(this, AdActivity.class);
			String url2 = VolleyClient.serverUrl("http://api.ordering.example//About/DegreeDetail");
			intent2.putExtra("url", url2);
			intent2.putExtra("guide", true);
			startActivity(intent2, AnimDirection.Left);
			break;
		case R.id.function_layout:

			// If there is no saved user or the feedback URL is empty, the handler shows a toast
			// and returns instead of opening an empty page.
			if (userInfo == null || TextUtils.isEmpty(userInfo.feedbackUrl)) {
				ToastUtil.showToast(this, "要打开的url为空");
				return;
			}
			umengEvent(getApplicationContext(), "account_event", "account_feedback_p");
			Intent intentfun = new Intent(this, AdActivity.class);
			// 给要打开的url替换上cookie
			String replaceUrl = userInfo.getFeedbackUrl().replace("{0}", VAAppAplication.mCacheData.getCookie());
			intentfun.putExtra("url", replaceUrl);
			intentfun.putExtra("isFeedback", true);
			startActivity(intentfun, AnimDirection.Left);
			break;
		case R.id.help_layout:
			startActivity(new Intent(this, HelpCenterActivity.class), AnimDirection.Left);
			break;
		case R.id.welcome_layout:
			// The guide starts from a GuideStartRunnable that runs on uiHandler after 500 ms, not
			// at once.
			uiHandler.postDelayed(new GuideStartRunnable(this), 500);
			break;
		case R.id.regestion:
			// Same guard as the feedback row, here for the service-agreement URL.
			if (userInfo == null || TextUtils.isEmpty(userInfo.getServiceUrl())) {
				ToastUtil.showToast(this, "要打开的url为空");
				return;
			}
			umengEvent(getApplicationContext(), "account_event", "account_service agreement_p");
			openWebUrl(userInfo.getServiceUrl());
			break;

		}
	}

	private void openWebUrl(String url) {
		Intent intent = new Intent(this, AdActivity.class);
		intent.putExtra("url", url);
		startActivity(intent, AnimDirection.Left);
	}

	private View createUpdateView() {
		// Inflated with no parent because AlertDialog.Builder.setView attaches the view to the
		// dialog.
		View view = getLayoutInflater().inflate(R.layout.activity_update_version, null);
		progressText = (TextView) view.findViewById(R.id.progress);
		progressBar = (ProgressBar) view.findViewById(R.id.upgrade_progressbar);
		return view;
	}

	/** Downloads the build that the upgrade offer (UpgradeManager) names, showing its progress. */
	private void downloadBuild() {
		// The APK always goes to VaOrder/Download/shopapp.apk on external storage; mkdirs creates
		// missing folders and has no effect if they already exist.
		apkFile = new File(Environment.getExternalStorageDirectory(), "VaOrder/Download/shopapp.apk");
		apkFile.getParentFile().mkdirs();
		updateDialog = new AlertDialog.Builder(this).setTitle("发现新版本" + queryBuildResponse.latestBuild)
				.setView(createUpdateView()).setCancelable(!queryBuildResponse.forceUpdate).show();
		// The download blocks, so it runs off the main thread; an exception becomes message -1 on
		// uiHandler, which handles the failure on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileDownloader2.download(queryBuildResponse.latestUpdateUrl, apkFile, false, downloadCallback);
				} catch (Exception e) {
					uiHandler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	/**
	 * Field initializers, so downloadCallback and uiHandler exist before onCreate calls
	 * downloadBuild.
	 */
	private FileDownloader2.DownloadListener downloadCallback = new AboutUsDownloadListener(this);

	File apkFile = null;

	Handler uiHandler = new UpgradeDownloadHandler(this);

	/**
	 * 安装APK文件
	 */
	public void installApk(File file) {
		// The installer URI points at /sdcard/VaOrder/Download/shopapp.apk.
		Uri uri = Uri.fromFile(new File("/sdcard/VaOrder/Download/" + "shopapp" + ".apk"));
		System.out.println("InstallURI" + uri.toString());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		Log.d("install", "install---");

		startActivity(intent);
		// On a forced update, starting the installer is followed by finishing this activity,
		// asking VAAppManager to finish all activities and killing the process, so the old build
		// stops running.
		if (queryBuildResponse != null && queryBuildResponse.forceUpdate) {
			finish();
			VAAppManager.getAppManager().finishAllActivity();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * 判断是否为有效的APK文件。
	 * 
	 * @param apkPath
	 *            APK文件的绝对路径。
	 * @return 能读出包信息时为true
	 */
	public boolean isValidApkFile(String apkPath) {
		boolean valid = false;
		try {
			PackageManager packageManager = getPackageManager();
			// getPackageArchiveInfo returns null when the archive cannot be parsed, so a partial
			// or corrupt file gives false; any exception is printed and also gives false.
			PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				valid = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valid;
	}

}
