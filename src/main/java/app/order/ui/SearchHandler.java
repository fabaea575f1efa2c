/*
 * Handler that, for a message whose what is 1, turns msg.obj into text and passes it to
 * DishSearchActivity.refreshResultState; other messages only reach the base Handler.
 */
package app.order.ui;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler
{

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(msg.what == 1)
        {
            String query = msg.obj.toString();
            activity.refreshResultState(query);
        }
    }

    final DishSearchActivity activity;

    SearchHandler(DishSearchActivity dishsearchactivity)
    {
        activity = dishsearchactivity;
    }
}
