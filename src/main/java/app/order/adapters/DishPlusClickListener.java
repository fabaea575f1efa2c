/*
 * Handles the plus button of a dish row and first records the row with the adapter. A dish with
 * one price, at most one taste and no ingredients is added directly with quantity 1. Any other
 * dish opens the presenter's standard chooser.
 */
package app.order.adapters;

import android.view.View;

import java.util.ArrayList;

import va.dish.procimg.VAMenuDishForAndroid;

class DishPlusClickListener implements View.OnClickListener {
    final DishMenuAdapter adapter;
    final int groupPos;
    final int childPos;
    final View itemView;
    final VAMenuDishForAndroid dish;
    /**
     * Carries the adapter's hasMorePrices, true when at least one of the dish's prices is sold
     * off; selectedIds holds those sold-off price ids.
     */
    final boolean hasMultiplePrices;
    final ArrayList selectedIds;

    DishPlusClickListener(DishMenuAdapter adapter, int groupPos, int childPos, View itemView,
                          VAMenuDishForAndroid dish, boolean hasMultiplePrices,
                          ArrayList selectedIds) {
        this.adapter = adapter;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.itemView = itemView;
        this.dish = dish;
        this.hasMultiplePrices = hasMultiplePrices;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onClick(View v) {

        adapter.setExpandedItem(groupPos, childPos, itemView);

        // A null taste or ingredient list counts as none.
        if (dish.dishPrices.size() == 1 && (dish.dishPrices.get(0).dishTasteList == null || dish.dishPrices.get(0).dishTasteList.size() <= 1)
                && (dish.dishPrices.get(0).dishIngredientsList == null || dish.dishPrices.get(0).dishIngredientsList.size() == 0)) {
            int priceId = dish.dishPrices.get(0).dishPriceId;
            // When a price is sold off, the single price goes to confirmSoldOff instead of being
            // added.
            if (hasMultiplePrices) {
                adapter.orderHelper.confirmSoldOff(priceId, dish);
            } else {
                adapter.orderHelper.addPreorderDishAndRefresh(dish, priceId, 1, null, null);
            }
        } else {
            // The chooser receives the sold-off ids only when there are some, and null otherwise.
            if (hasMultiplePrices) {
                adapter.orderHelper.openDishStandard(dish, selectedIds);
            } else {
                adapter.orderHelper.openDishStandard(dish, null);
            }
        }
    }
}
