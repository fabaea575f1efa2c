/*
 * Click-listener form of the content editor's save, with the same steps as EditContentSaveAction:
 * keyboard hidden, trimmed text posted as a TitleHolder, editor finished.
 */
package app.order.ui;

import android.view.View;

import de.greenrobot.event.EventBus;
import va.order.event.TitleHolder;

class EditContentSaveClickListener implements View.OnClickListener {

	final FoodEditContentActivity activity;
	
	EditContentSaveClickListener(FoodEditContentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The edit field's window token tells the input method manager which window's keyboard to
		// hide.
		activity.inputMethodManager.hideSoftInputFromWindow(activity.editContent.getWindowToken(), 0);

        String result = activity.editContent.getText().toString();
        if (!result.isEmpty()) {
            result = result.trim();
        }
        EventBus.getDefault().post(new TitleHolder(result));
        activity.finish();
	}
}
