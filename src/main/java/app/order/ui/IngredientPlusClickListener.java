/*
 * Adds one unit of an ingredient on the spec screen, keeping the total within the selected price's
 * maximum.
 */
package app.order.ui;

import android.view.View;

import va.dish.procimg.VADishIngredients;
import app.order.ui.uikit.ToastUtil;

class IngredientPlusClickListener implements View.OnClickListener {
    final DishStandardActivity activity;
    final VADishIngredients ingredients;

    IngredientPlusClickListener(DishStandardActivity activity, VADishIngredients ingredients) {
        this.activity = activity;
        this.ingredients = ingredients;
    }

    public void onClick(View v) {
        // A maximum of 0 or less means no cap. Otherwise the total across all ingredients is
        // checked: with a maximum of 3 and 3 already chosen, a toast states the limit and nothing
        // changes.
        if (activity.selectedPrice.dishIngredientsMaxAmount > 0 &&
                activity.getTotalQuantity() >= activity.selectedPrice.dishIngredientsMaxAmount) {
            ToastUtil.showToast(activity, "您最多只能选择" + activity.selectedPrice.dishIngredientsMaxAmount + "份配菜");
        } else {
            ingredients.quantity++;
            // The contains check keeps each ingredient in the selected set once, however many
            // units it has.
            if (!activity.selectedIngredients.contains(ingredients)) {
                activity.selectedIngredients.add(ingredients);
            }
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
