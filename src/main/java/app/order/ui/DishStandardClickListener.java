/*
 * Handles the quit and done buttons on the dish spec screen. Quit closes the activity, and done
 * checks the selection before handing it back.
 */
package app.order.ui;

import android.view.View;

import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class DishStandardClickListener implements View.OnClickListener {
    final DishStandardActivity activity;

    DishStandardClickListener(DishStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dish_sda_quit:
                activity.closeActivity();
                break;
            case R.id.iv_dish_sda_done:
                // The done checks run in order. With no price chosen or zero quantity, the tap is
                // silently ignored. When the ingredient total is below the price's minimum, a
                // toast names that minimum (minimum 2 with 1 chosen gives a toast with 2). When
                // the price id is in selloffPriceIds, the sell-off dialog shows. Only when all
                // checks pass does returnResult run.
                if (activity.selectedPrice == null || activity.quantity <= 0) {
                    return;
                } else if (activity.getTotalQuantity() < activity.selectedPrice.dishIngredientsMinAmount) {
                    ToastUtil.showToast(activity, "您至少需要选择" + activity.selectedPrice.dishIngredientsMinAmount + "份配菜");
                    return;
                } else if (activity.selloffPriceIds != null && activity.selloffPriceIds.size() > 0
                        && activity.selloffPriceIds.contains(activity.selectedPrice.dishPriceId)) {
                    activity.showSelloffDialog();
                    return;
                } else {
                    activity.returnResult();
                    return;
                }
            default:
                return;
        }
    }
}
