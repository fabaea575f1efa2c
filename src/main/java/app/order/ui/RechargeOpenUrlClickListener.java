package app.order.ui;

import android.view.View;

/**
 * The service terms link above the recharge offers: opens the rules page.
 */
class RechargeOpenUrlClickListener implements View.OnClickListener {
    final RechargeSelectActivity activity;

    RechargeOpenUrlClickListener(RechargeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // serviceUrl is read at click time, so a value set after binding is the one used.
        activity.openUrl(activity.serviceUrl);
    }
}
