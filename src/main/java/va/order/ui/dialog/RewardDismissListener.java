/*
 * Dismisses its RewardDialog when the main layout is tapped, before the two-second timer fires.
 */
package va.order.ui.dialog;

import android.view.View;

class RewardDismissListener implements View.OnClickListener {

    final RewardDialog dialog;

    RewardDismissListener(RewardDialog rewardDialog) {
        dialog = rewardDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
