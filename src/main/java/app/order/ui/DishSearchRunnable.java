/*
 * Deferred task that runs the activity's dish search, reached through the callback, for the text
 * captured at construction.
 */
package app.order.ui;

class DishSearchRunnable implements Runnable {
    final DishSearchCallback holder;
    final String text;

    DishSearchRunnable(DishSearchCallback holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    public void run() {
        holder.activity.searchDishes(text);
    }
}
