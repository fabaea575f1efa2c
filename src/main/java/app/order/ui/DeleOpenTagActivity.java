package app.order.ui;

import android.os.Bundle;
import android.view.View;

import de.greenrobot.event.EventBus;
import va.dish.sys.R;
import va.order.event.TagEvent;
import app.order.base.activity.BaseActivity;

/**
 * Removes a tag of the post being edited, or keeps it; either way the editor gets a TagEvent for
 * the tag's view ("id") and name ("tagName").
 */
public class DeleOpenTagActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_dele_opentag);
		mRootView.getActionBar().setTitle(getIntent().getStringExtra("tagName"));
		findView(R.id.tv_tag_delete).setOnClickListener(this);
		findView(R.id.tv_tag_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		TagEvent event = new TagEvent();
		// This is 0 when the intent lacks "id".
		event.viewId = getIntent().getIntExtra("id", 0);
		event.tagName = getIntent().getStringExtra("tagName");
		// Both buttons post an event, and removed tells which one was pressed, so keeping the tag
		// also reaches the editor.
		event.removed = v.getId() == R.id.tv_tag_delete;
		EventBus.getDefault().post(event);
		finish();
	}
}
