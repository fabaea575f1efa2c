package va.order.ui.uikit.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list that takes the height of its items (wrap_content) and measures again whenever
 * the bound adapter's data change.
 */
public class WrapHeightLayoutManager extends LinearLayoutManager {

    public WrapHeightLayoutManager(Context context) {
        super(context);
    }

    /**
     * Only onChanged (notifyDataSetChanged) triggers a new measure; the finer item notifications
     * do not.
     */
    public void bindAdapter(RecyclerView.Adapter adapter, final RecyclerView recyclerView) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                recyclerView.requestLayout();
            }
        });
    }
}
