/*
 * Action-bar submit for the tag screen. It takes the trimmed search text, saves it to history if
 * non-empty, posts it on the default EventBus as a TagHolder, and closes with a rightward
 * animation.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.base.activity.BaseActivity;
import va.order.event.TagHolder;
import app.order.ui.uikit.ActionbarFrameLayout;

class OpenTagSubmitAction extends ActionbarFrameLayout.ActionBarAction {
    final OpenTagFragment fragment;

    OpenTagSubmitAction(final OpenTagFragment fragment, final CharSequence charSequence) {
        super(charSequence);

        this.fragment = fragment;
    }

    @Override
    public void onActionClick(final View view) {
        final String content = fragment.searchEdit.getText().toString().trim();

        if(!content.isEmpty()) {
            fragment.saveHistory(content);
        }

        // Posted even when the text is empty, in which case subscribers receive a TagHolder
        // holding an empty string.
        de.greenrobot.event.EventBus.getDefault().post(new TagHolder(content));
        fragment.finish(BaseActivity.AnimDirection.Right);
    }
}
