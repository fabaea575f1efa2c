/*
 * Opens the tag screen for one tag. The captured tag view is marked selected, then
 * DeleOpenTagActivity starts with that view's id under "id" and the tag name under "tagName".
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.order.ui.DeleOpenTagActivity;

class FoodEditTagClickListener implements View.OnClickListener {

    final FoodEditFragment fragment;

    final TextView tagView;

    final String tagName;

    FoodEditTagClickListener(FoodEditFragment fragment, TextView tagView, String tagName) {
        this.fragment = fragment;
        this.tagView = tagView;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View view) {
        // Acts on the captured tagView, not on the clicked view argument.
        tagView.setSelected(true);
        Intent intent = new Intent(fragment.mActivity, DeleOpenTagActivity.class);
        intent.putExtra("id", tagView.getId());
        intent.putExtra("tagName", tagName);
        fragment.startActivity(intent);
    }
}
