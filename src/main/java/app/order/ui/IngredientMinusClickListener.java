/*
 * Removes one unit of an ingredient on the spec screen, then redraws the list.
 */
package app.order.ui;

import android.view.View;

import va.dish.procimg.VADishIngredients;

class IngredientMinusClickListener implements View.OnClickListener {
    final DishStandardActivity activity;
    final VADishIngredients ingredients;

    IngredientMinusClickListener(DishStandardActivity activity, VADishIngredients ingredients) {
        this.activity = activity;
        this.ingredients = ingredients;
    }

    public void onClick(View v) {
        ingredients.quantity--;
        // The ingredient leaves the selected set only when it is in the set and its count drops
        // below 1; a count going from 1 to 0, for example, removes it.
        if (activity.selectedIngredients.contains(ingredients) && ingredients.quantity < 1) {
            activity.selectedIngredients.remove(ingredients);
        }
        activity.listAdapter.notifyDataSetChanged();
    }
}
