/*
 * Hides an EditText's hint while it has focus by parking the hint text in the view's tag, then
 * restores it from there on blur.
 */
package app.order.ui;

import android.view.View;
import android.widget.EditText;

class HintFocusListener implements View.OnFocusChangeListener {
	
	final InvoicedActivity activity;
	
	HintFocusListener(InvoicedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Attach only to EditText views; losing focus expects the tag set by an earlier focus
		// gain.
		EditText et = (EditText) v;
        if (hasFocus) {
        	et.setTag(et.getHint().toString());
            et.setHint("");
        } else {
        	et.setHint(et.getTag().toString());
        }
	}
}
