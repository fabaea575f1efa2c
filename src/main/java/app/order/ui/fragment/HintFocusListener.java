/*
 * Clears an EditText's hint while it has focus and puts the comment hint back when focus leaves.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.EditText;

import va.dish.sys.R;

class HintFocusListener implements View.OnFocusChangeListener {
	final PreOrderDetailFragment fragment;

	HintFocusListener(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast assumes the listener sits only on an EditText; any other view throws
		// ClassCastException.
		EditText et = (EditText) v;
 	    if (hasFocus) {
		     et.setHint("");
		 } else {
		     et.setHint(R.string.comment_hint);
		 }
	}
	
}
