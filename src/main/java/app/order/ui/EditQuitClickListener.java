/*
 * Click handler for the edit screen's quit button: a tap on iv_dish_sda_quit calls returnResult,
 * and any other view id is ignored.
 */
package app.order.ui;

import android.view.View;

import va.dish.sys.R;

class EditQuitClickListener implements View.OnClickListener {
    final DishStandardEditActivity activity;

    EditQuitClickListener(DishStandardEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dish_sda_quit:
                activity.returnResult();
                break;
        }
    }
}
