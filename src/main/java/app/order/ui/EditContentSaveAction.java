/*
 * Action-bar save button for the content editor: it hides the soft keyboard, posts the trimmed
 * text as a TitleHolder on the default EventBus, then closes the editor.
 */
package app.order.ui;

import android.view.View;

import de.greenrobot.event.EventBus;
import va.order.event.TitleHolder;
import app.order.ui.uikit.ActionbarFrameLayout;

class EditContentSaveAction extends ActionbarFrameLayout.ActionBarAction {

	final FoodEditContentActivity activity;
	
	EditContentSaveAction(FoodEditContentActivity activity, CharSequence title) {
		super(title);
		this.activity = activity;
	}

	@Override
	public void onActionClick(View view) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.editContent.getWindowToken(), 0);

        String result = activity.editContent.getText().toString();
        // Trimming empty text still gives empty text, so the check only skips a needless call; an
        // all-blank entry is posted as an empty string.
        if (!result.isEmpty()) {
            result = result.trim();
        }
        EventBus.getDefault().post(new TitleHolder(result));
        activity.finish();
	}
}
