/*
 * On a touch in the comment box of the old detail page, it logs an analytics event and makes
 * commentEdit focusable.
 */
package app.order.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PreOrderDetailOldInputTouchListener implements View.OnTouchListener {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldInputTouchListener(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This fires on each motion event of a gesture, not once per tap.
        outerFragment.umengEvent(outerFragment.getApplicationContext(), "review_event", "review_inputbox_p");
        outerFragment.commentEdit.setFocusable(true);
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        return false;
    }
}
