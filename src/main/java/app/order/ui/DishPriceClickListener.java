/*
 * Click handler for a dish's add button in DishSearchActivity's list, which either adds the dish
 * directly or opens the spec picker.
 */
package app.order.ui;

import android.view.View;

import va.dish.procimg.VAMenuDishForAndroid;

class DishPriceClickListener implements View.OnClickListener {
    final DishSearchActivity.DishListAdapter holder;
    final VAMenuDishForAndroid dish;
    final boolean hasTaste;
    final java.util.ArrayList tasteList;

    DishPriceClickListener(DishSearchActivity.DishListAdapter holder, VAMenuDishForAndroid dish, boolean hasTaste, java.util.ArrayList tasteList) {
        this.holder = holder;
        this.dish = dish;
        this.hasTaste = hasTaste;
        this.tasteList = tasteList;
    }

    public void onClick(View arg0) {
        // This is the simple case: exactly one price, at most one taste and no ingredients, so
        // there is nothing to choose. For example, one price with a one-taste list and a null
        // ingredient list takes this branch and uses that price's id.
        if (dish.dishPrices.size() == 1 && ((dish.dishPrices.get(0).dishTasteList == null || dish.dishPrices.get(0).dishTasteList.size() <= 1)
                && (dish.dishPrices.get(0).dishIngredientsList == null || dish.dishPrices.get(0).dishIngredientsList.size() == 0))) {
            int dishPriceId = dish.dishPrices.get(0).dishPriceId;
            // When hasTaste is set, showSoldOutDialog gets the price id instead of the dish being
            // added directly.
            if (hasTaste) {
                holder.activity.showSoldOutDialog(dishPriceId, dish);
            } else {
                holder.activity.addToPreorder(dish, dishPriceId, 1, null, null);
            }
        } else if (hasTaste) {
            holder.activity.openDishStandard(dish, tasteList);
        } else {
            holder.activity.openDishStandard(dish, null);
        }
    }
}
