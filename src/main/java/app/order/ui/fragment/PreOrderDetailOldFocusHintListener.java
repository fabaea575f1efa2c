/*
 * Clears the input's hint while it has focus and restores the comment hint when focus leaves.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.EditText;

import va.dish.sys.R;

class PreOrderDetailOldFocusHintListener implements View.OnFocusChangeListener {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldFocusHintListener(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast means this listener may only be attached to an EditText.
        EditText editText = (EditText) v;
        if (hasFocus)
            editText.setHint("");
        else
            editText.setHint(R.string.comment_hint);
    }
}
