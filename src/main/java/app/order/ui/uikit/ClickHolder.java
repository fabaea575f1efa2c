/*
 * Contract for a view that can be shown or hidden and given primary and secondary click handlers.
 */
package app.order.ui.uikit;

import android.view.View;

public interface ClickHolder {

	void show();

	void hide();

	void setPrimaryClickListener(View.OnClickListener listener);

	void setSecondaryClickListener(View.OnClickListener listener);
}
