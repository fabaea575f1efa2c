/*
 * Handles taps on push-message rows by the id of the tapped view. A tap on the row opens the
 * matching ad page. A tap on the coupon button claims the coupon after a login check.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.CouponStateOfMessage;
import va.dish.procimg.MessageContent;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyHttpClient;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.AdActivity;
import va.order.ui.dialog.LoginLauncher;

class MessageItemClickListener implements
		BaseRecyclerViewAdapter.OnItemClickListener<MessageContent> {
	final PaterfomPushFragment fragment;

	MessageItemClickListener(PaterfomPushFragment paterfomPushFragment) {
		fragment = paterfomPushFragment;
	}

	@Override
	public void onItemClick(View view, int position,
			MessageContent svc) {
		switch (view.getId()) {
		case R.id.item_layout:
			// Row taps act only on ad rows (type 1); coupon and plain message rows ignore them.
			switch (fragment.adapter.getItemViewType(position)) {
			// 广告
			case 1:
				switch (svc.messageType) {
				case subjectAd:
				case H5Ad:
					fragment.openAd(svc);
					break;
				case shopAd:
					Intent intent = new Intent(fragment.mActivity, AdActivity.class);
					intent.putExtra("url", svc.h5URL);
					intent.putExtra("needShare", true);
					intent.putExtra("bannerName", "");
					// The share picture is the ad image URL with a fixed size suffix appended.
					intent.putExtra("picUrl", svc.imageURL
							+ "@120w_120h_1e_1c");
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					fragment.startActivity(intent);
					break;
				case redEnvelopeAd:
					fragment.openH5Ad(svc);
					break;
				}
				break;
			}
			break;
		case R.id.item_ivbutton:
			if (!VAAppAplication.isLogin()) {
				LoginLauncher.startLoginWithStatus(fragment.mActivity,
						LoginLauncher.LoginStatus.Push);
			} else {
				// Button taps are ignored while the HTTP task with id 90 is still running.
				if (VolleyHttpClient
						.isTaskRunning(90))
					return;
				// Only uncollected coupons are claimed; the message is stored on the fragment
				// before getCoupon starts the request.
				if (svc.couponState == CouponStateOfMessage.uncollected) {
					// 领取优惠券；
					fragment.couponMessage = svc;
					fragment.getCoupon(svc.couponId);
				}
			}
			break;
		}
	}
}
