/*
 * Share screen for an order's coupons. onCreate reads the coupon page URL, picture and text from
 * the intent, fills the views, and wires both share buttons to onClick. onClick sends that same
 * page to WeChat and picks friend or moments by the button that was tapped.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.order.base.activity.BaseActivity;
import va.dish.sys.R;
import va.order.sys.base.WeChatShareHelper;

/**
 * Shares the order's coupons: shows their picture, text and count, and shares the coupon page
 * (shareCouponUrl) to WeChat friends or moments.
 */
public class OrderDetailCouponSharedActivity extends BaseActivity implements View.OnClickListener {

	private String shareCouponUrl;
	private String couponShareImage;
	/**
	 * Kept as fields so onClick can reuse the intent's values. The text serves as both title and
	 * description of the shared page.
	 */
	private String couponShareText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_order_coupon_shared);
		mRootView.getActionBar().setTitle("分享红包");
		shareCouponUrl = getIntent().getStringExtra("shareCouponUrl");
		couponShareImage = getIntent().getStringExtra("couponShareImage");
		couponShareText = getIntent().getStringExtra("couponShareText");
		// With no shareCouponCount extra, the count line reads 共0个红包, because the extra defaults
		// to 0.
		ImageLoader.getInstance().displayImage(couponShareImage, (ImageView) findViewById(R.id.iv_coupon_share_image));
		((TextView) findViewById(R.id.tv_coupon_share_text)).setText(couponShareText);
		((TextView) findViewById(R.id.tv_coupon_share_count)).setText(
				"共" + getIntent().getIntExtra("shareCouponCount", 0) + "个红包");
		findViewById(R.id.btn_coupon_share_wx).setOnClickListener(this);
		findViewById(R.id.btn_coupon_share_wxtm).setOnClickListener(this);
	}

	/**
	 * Both buttons share this listener, and any view other than the moments button counts as a
	 * friend share.
	 */
	@Override
	public void onClick(View v) {
		// Scene 0 is a WeChat friend, 1 the moments.
		WeChatShareHelper.getInstance(getApplicationContext()).shareWebpageWithDefaultThumb(
				v.getId() == R.id.btn_coupon_share_wxtm ? 1 : 0, shareCouponUrl, couponShareText, couponShareText,
				couponShareImage);
	}
}
