/*
 * Full-screen editor for the diary text: it asks for the soft keyboard, fills the EditText from
 * the "content" extra with the cursor at the end, and hands confirmation to EditContentSaveAction
 * and to a tap on the background view.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;

public class FoodEditContentActivity extends BaseActivity {

	InputMethodManager inputMethodManager;

	EditText editContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.fragment_food_edit_content);
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(editContent, InputMethodManager.SHOW_FORCED);
		initContentEditor();
	}

	private void initContentEditor() {
		mRootView.getActionBar().setTitle("内容编辑");
		mRootView.getActionBar().clearActions();
		mRootView.getActionBar().addAction(new EditContentSaveAction(this, "确认"));
		mRootView.getActionBar().setActionColor(R.color.ff4b4b);
		mRootView.getActionBar().setBgColor(R.color.gallery_bg);
		mRootView.getActionBar().setTitleColor(R.color.tab_b4b7be);
		editContent = (EditText) findView(R.id.edit_content);
		// Focus, then text, then a selection at the text length places the cursor after the preset
		// content.
		editContent.requestFocus();
		// getExtras() must be non-null here; an intent without extras throws NullPointerException.
		editContent.setText(getIntent().getExtras().getString("content"));
		editContent.setSelection(editContent.getText().length());
		findView(R.id.bg_view).setOnClickListener(new EditContentSaveClickListener(this));
	}
}
