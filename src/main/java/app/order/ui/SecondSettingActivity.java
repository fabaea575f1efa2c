/*
 * Builds the settings screen: default payment mode, push switch, cache size and clearing, about
 * page and logout. The payment and logout rows appear only when the user is logged in. initViews
 * routes every row to onClick and fills the labels from stored preferences and disk sizes. Picking
 * a payment mode starts PayModeActivity for a result, and onActivityResult reloads the label when
 * result code -104 returns with data.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import va.dish.procimg.VAPayMode;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.wxapi.WXLoginUtils;
import va.dish.utility.FileUtils;
import va.dish.utility.UMengPushHandler;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;

public class SecondSettingActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView payModeText;

	private ImageView pushSwitch;

	/**
	 * Created with the activity; clearCache posts its task onto this handler.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_second_setting);
		mRootView.getActionBar().setTitle("设置");
		initViews();
	}

	private void initViews() {
		payModeText = (TextView) findViewById(R.id.default_pay_mode);
		findViewById(R.id.paid_layout).setOnClickListener(this);
		findViewById(R.id.cache_layout).setOnClickListener(this);
		findViewById(R.id.about_us_layout).setOnClickListener(this);
		findViewById(R.id.exit_layout).setOnClickListener(this);
		findViewById(R.id.push_layout).setOnClickListener(this);
		pushSwitch = (ImageView) findViewById(R.id.img_push);
		pushSwitch.setOnClickListener(this);
		payModeText.setText(getDefaultPayModeName());
		updateCacheSize();
		refreshPushSwitch();
		refreshLoginViews();
	}

	private void refreshLoginViews() {
		if (VAAppAplication.isLogin()) {
			findViewById(R.id.paid_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.exit_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.paid_layout).setVisibility(View.GONE);
			findViewById(R.id.exit_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paid_layout:
			umengEvent(getApplicationContext(), "account_event",
					"account_paymentchannel_p");
			Intent intent = new Intent(getApplicationContext(),
					PayModeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("payModeOnly", true);
			// Request code 170; onActivityResult looks only at the result code, not at this
			// request code.
			startActivityForResult(intent,
					170,
					AnimDirection.Bottom);
			break;
		case R.id.push_layout:
		case R.id.img_push:
			UMengPushHandler handler = UMengPushHandler
					.getInstance(this.getApplicationContext());
			// Reads the stored mode, saves its inverse, then enables push if it was off or
			// disables it if it was on; refreshPushSwitch re-reads the saved value to redraw the
			// icon.
			boolean pushMode = handler.getPushModePreferences(this);
			handler.setPushModePreferences(this, !pushMode);
			if (!pushMode) {
				handler.setPushEnable(null);
			} else {
				handler.setPushDisable(null);
			}
			refreshPushSwitch();
			break;

		case R.id.cache_layout:
			clearCache();
			break;
		case R.id.about_us_layout:
			startActivity(new Intent(this, AboutUsActivity.class),
					AnimDirection.Left);
			break;
		case R.id.exit_layout:
			logout();
			break;
		}
	}

	private void refreshPushSwitch() {
		UMengPushHandler handler = UMengPushHandler
				.getInstance(this.getApplicationContext());
		boolean pushMode = handler.getPushModePreferences(SecondSettingActivity.this);
		if (pushMode) {
			pushSwitch.setImageResource(R.drawable.switch_on);
		} else {
			pushSwitch.setImageResource(R.drawable.switch_off);
		}
	}

	/**
	 * 获取默认支付方式
	 */
	public String getDefaultPayModeName() {
		int mDefaultPayModeId = getDefaultPayMode();
		String modeName = "";
		List<VAPayMode> payModeList = VAAppAplication.payModeList;
		// The stored choice stays; with none, or WeChat without a usable WeChat app, the mode with
		// id 1 is saved as the default.
		if ((mDefaultPayModeId == 0 || mDefaultPayModeId == 4) && !WXLoginUtils
				.isWXAppInstalledAndSupportedNoToast(getApplicationContext())) {
			// If the list is null, empty or has no entry with id 1, nothing is saved and an empty
			// name is returned.
			if (payModeList != null && payModeList.size() > 0) {
				for (VAPayMode vaPayMode : payModeList) {
					if (vaPayMode.payModeId == 1) {
						savePayMode(vaPayMode.payModeId);
						modeName = vaPayMode.payModeName;
						break;
					}
				}
			}
		} else {
			if (payModeList != null && payModeList.size() > 0) {
				for (VAPayMode vaPayMode : payModeList) {
					// A stored id that is not in the list also yields an empty name.
					if (vaPayMode.payModeId == mDefaultPayModeId) {
						modeName = vaPayMode.payModeName;
						break;
					}
				}
			}
		}

		return modeName;
	}

	private void updateCacheSize() {
		long fileSize = 0;
		try {

			// The size is the VAOrder folder on external storage plus the image loader's disk
			// cache folder when one exists; an exception keeps whatever had been summed before it.
			File file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "VAOrder");
			fileSize = FileUtils.getFileSize(file);

			if (ImageLoader.getInstance().getDiskCache() != null) {
				fileSize = fileSize + FileUtils.getFileSize(ImageLoader
						.getInstance().getDiskCache().getDirectory());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A formatted size of "0k" leaves the label blank.
		if ("0k".equals(FileUtils.FormetFileSize(fileSize))) {
			((TextView) findViewById(R.id.tv_cache_size)).setText("");
		} else {
			((TextView) findViewById(R.id.tv_cache_size)).setText(FileUtils
					.FormetFileSize(fileSize));
		}
	}

	/**
	 * 清楚缓存数据
	 */
	private void clearCache() {
		// The task is posted, so it runs after this method returns; the toast and blank size label
		// appear first.
		handler.post(new CacheClearTask(this));
		
		ToastUtil.showToast(this, "清除成功！");
		((TextView) findViewById(R.id.tv_cache_size)).setText("");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored whatever the result code; super runs either way.
		if (data != null) {
			switch (resultCode) {
			case -104:
				payModeText.setText(getDefaultPayModeName());
				break;

			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void logout() {
		umengEvent(getApplicationContext(), "account_event",
				"account_logout_p");
		// LogoutActivity opens with a bottom slide, and this screen stays open underneath.
		startActivity(new Intent(this, LogoutActivity.class));
		overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);

	}

}
