/*
 * Dismisses the reward popup when its main area is tapped.
 */
package va.order.ui.dialog;

import android.view.View;

class RewardClickListener implements View.OnClickListener {
    final RewardDialog2 dialog;

    RewardClickListener(RewardDialog2 d) {
        super();
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
