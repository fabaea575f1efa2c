package app.order.ui;

import android.view.View;

import va.dish.procimg.RechargeActivitiesInfo;

/**
 * A recharge offer in the list: choosing it goes back to the caller with its id.
 */
class RechargeActivityClickListener implements View.OnClickListener {
    final RechargeSelectActivity.RechargeListAdapter adapter;
    final RechargeActivitiesInfo recharge;

    RechargeActivityClickListener(RechargeSelectActivity.RechargeListAdapter adapter, RechargeActivitiesInfo recharge) {
        this.adapter = adapter;
        this.recharge = recharge;
    }

    @Override
    public void onClick(View v) {
        // Each row has its own listener holding its offer, so the id sent back belongs to the row
        // that was tapped.
        adapter.activity.finishWithRecharge(recharge.id);
    }
}
