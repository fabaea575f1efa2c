/*
 * Action-bar button whose tap only calls goBackWithoutShare on the food diaries activity it was
 * built with; the title goes to the ActionBarAction base.
 */
package app.order.ui;

import android.view.View;

import app.order.ui.uikit.ActionbarFrameLayout;

class BackWithoutShareAction extends ActionbarFrameLayout.ActionBarAction {

	BackWithoutShareAction(FoodDiariesActivity activity, CharSequence title) {
		super(title);
		this.activity = activity;
	}
	
	final FoodDiariesActivity activity;
	
	@Override
	public void onActionClick(View view) {
		activity.goBackWithoutShare();
	}
}
