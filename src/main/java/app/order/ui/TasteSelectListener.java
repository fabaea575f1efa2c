/*
 * Single-choice taste selection on the dish spec screen.
 */
package app.order.ui;

import android.view.View;
import android.widget.CheckBox;

import va.dish.procimg.VADishTaste;

class TasteSelectListener implements View.OnClickListener {
    final DishStandardActivity activity;
    final VADishTaste taste;
    final CheckBox checkBox;

    TasteSelectListener(DishStandardActivity activity, VADishTaste taste, CheckBox checkBox) {
        this.activity = activity;
        this.taste = taste;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {
        // Tastes are compared by tasteId. Tapping the taste already selected checks its box again
        // so it cannot be cleared. Any other taste replaces selectedTaste, and the list redraws
        // from that value.
        if (activity.selectedTaste != null && activity.selectedTaste.tasteId == taste.tasteId) {
            checkBox.setChecked(true);
        } else {
            activity.selectedTaste = taste;
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
