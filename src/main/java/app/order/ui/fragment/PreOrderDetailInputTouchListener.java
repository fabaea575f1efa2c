/*
 * On a touch in the review input box, it logs a "review_inputbox_p" analytics event and makes the
 * description field focusable.
 */
package app.order.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PreOrderDetailInputTouchListener implements View.OnTouchListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailInputTouchListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onTouch is called for each motion event, so one tap can log several events.
        outerFragment.umengEvent(outerFragment.getApplicationContext(), "review_event", "review_inputbox_p");
        outerFragment.descriptionEdit.setFocusable(true);
        // Returning false leaves the touch unconsumed, so the field still gets focus and places
        // the cursor.
        return false;
    }
}
