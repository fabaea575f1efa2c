package app.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import va.dish.sys.R;

/**
 * Returns the chosen row (0 SMS, 1 voice) as "position" and closes the screen the way cancel
 * does.
 */
class ValidateItemClickListener implements AdapterView.OnItemClickListener {
	final ValidateSelectActivity activity;

	ValidateItemClickListener(ValidateSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position itself is the answer, so the rows must stay in the order SMS first,
		// then voice.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("position", position));
		activity.finish();
		// Slides out upward, with no entering animation.
		activity.overridePendingTransition(0, R.anim.push_top_out);
	}
}
