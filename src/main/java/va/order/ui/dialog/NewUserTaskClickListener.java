/*
 * Dismisses the new-user task dialog when its main popup area is tapped.
 */
package va.order.ui.dialog;

import android.view.View;

class NewUserTaskClickListener implements View.OnClickListener {
    final NewUserTaskDialog dialog;

    NewUserTaskClickListener(NewUserTaskDialog d) {
        super();
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
