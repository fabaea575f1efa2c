/*
 * Responds to an alarm broadcast by starting AlarmBuyStampsService, which posts the reminder
 * notification; no extras are passed along.
 */
package va.order.sys.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 闹铃广播接收
 * 
 */
public class AlarmBuyStampsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {	
		Intent startIntent = new Intent(context,AlarmBuyStampsService.class);
		context.startService(startIntent);
	}
}
