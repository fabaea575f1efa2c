/*
 * Keeps the tag-search screen in step with the search field. Each text change updates the search
 * header and runs a search for the new keyword. When the field is empty, the history tags are
 * listed as well. After each change, the clear button shows only while trimmed text remains.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.SignTypes;
import va.dish.procimg.SignItem;

class SearchTextWatcher implements TextWatcher {
	final OpenTagFragment fragment;

	SearchTextWatcher(OpenTagFragment openTagFragment) {
		fragment = openTagFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 对于所输入的内容开始搜索
		fragment.searchTitleView.setText("搜索:  " + s);
		fragment.keyword = s.toString();
		fragment.headNameView.setText(s);
		fragment.headLayout.setVisibility(View.VISIBLE);
		fragment.searchTitleView.setVisibility(View.VISIBLE);

		fragment.search(fragment.keyword);
		// The search runs even for empty text; history tags then become SignTypes.None items and
		// are shown as results.
		if (TextUtils.isEmpty(s)) {
			List<SignItem> tags = new ArrayList<SignItem>();
			for (String string : fragment.historyTags) {
				SignItem signItem = new SignItem();
				signItem.signName = string;
				signItem.signType = SignTypes.None;
				tags.add(signItem);
			}
			fragment.showResults(tags);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because of trimming, input of only spaces hides the clear button even though
		// onTextChanged already searched for it.
		String keyword = fragment.searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(keyword)) {
			fragment.clearButton.setVisibility(View.VISIBLE);
		} else {
			fragment.clearButton.setVisibility(View.GONE);
		}
	}
}
