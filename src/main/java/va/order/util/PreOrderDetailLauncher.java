/*
 * Opens the pre-order detail screen with the pre-order id and order id as extras, sliding in from
 * the left. The shorter overload passes fromMenu as false, so the fromMenu extra is only added
 * when requested. The order id is written to the warning log before launch.
 */
package va.order.util;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

import va.dish.sys.R;
import app.order.ui.PreOrderDetailActivityNew;

public class PreOrderDetailLauncher {

	public static final String TAG = PreOrderDetailLauncher.class.getSimpleName();
	public static final String NEW_VERSION_DETAIL_KEY = "newVersionOrderDetail";
	/**
	 * 开关
	 */
	public static final boolean ENABLE_NEW_VERSION = false;


	public static void openPreOrderDetail(Activity activity, long preorderId, UUID orderId){
		openPreOrderDetail(activity, preorderId, orderId, false);
	}

	/** fromMenu: the order was just paid from the menu, which starts the detail's after-payment prompts. */
	public static void openPreOrderDetail(Activity activity, long preorderId, UUID orderId, boolean fromMenu){
		Intent intent = new Intent(activity, PreOrderDetailActivityNew.class);
		if (fromMenu) {
			intent.putExtra("fromMenu", true);
		}
		LoggerHolder.logWarn(orderId + "");
		intent.putExtra("preorderId", preorderId);
		// UUID is Serializable, so it travels in the intent as a serializable extra.
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
		// Called right after startActivity so the slide animation applies to this launch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
