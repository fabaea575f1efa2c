/*
 * Handles taps on a draft row.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.database.FoodPost;

class DraftItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<FoodPost> {

    final DraftFragment fragment;

    DraftItemClickListener(DraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, FoodPost draft) {
        // The tapped draft is stored as currentDraft for every clicked view, before the id check.
        // Only the tv_post_add button goes on to publishDraft.
        fragment.currentDraft = draft;
        switch (view.getId()) {
            case R.id.tv_post_add:
                fragment.publishDraft(draft);

        }
    }
}
