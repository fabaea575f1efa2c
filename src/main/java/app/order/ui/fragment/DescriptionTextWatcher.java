package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import va.dish.sys.R;

/**
 * Shows how many characters of the rating text are left (red from a quarter of the limit on) and
 * cuts input past the limit, as PreOrderDetailFragmentOld.CommentTextWatcher does.
 */
class DescriptionTextWatcher implements TextWatcher {
	final PreOrderDetailFragment fragment;

	DescriptionTextWatcher(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Goes negative when more than the limit is pasted or typed at once.
		int num = PreOrderDetailFragment.INPUT_LIMIT - s.length();
		if (num < 0) {
			// setText comes back here with the text at the limit, which sets the counter.
			fragment.descriptionEdit.setText(s.subSequence(0, PreOrderDetailFragment.INPUT_LIMIT));
			// Keeps the cursor at the end of the cut text.
			fragment.descriptionEdit.setSelection(PreOrderDetailFragment.INPUT_LIMIT);
			return;
		}
		fragment.inputLimitText.setTextColor(fragment.getResources().getColor(
				num <= PreOrderDetailFragment.INPUT_LIMIT / 4 ? R.color.red_new : R.color.font_gray));
		fragment.inputLimitText.setText(num + "");
	}
}
