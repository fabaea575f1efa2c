/*
 * Click handler that ends DishSearchActivity through its exitWithResult method, whichever view was
 * clicked.
 */
package app.order.ui;

import android.view.View;

class SearchClickListener
    implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        activity.exitWithResult();
    }

    final DishSearchActivity activity;

    SearchClickListener(DishSearchActivity dishsearchactivity)
    {
        activity = dishsearchactivity;
    }
}
