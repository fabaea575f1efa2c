/*
 * Binds a saved draft post row: an image converted from the stored data, the text, and the insert
 * time, plus a long press that offers deletion. The returned id is the publish button that
 * DraftItemClickListener reacts to.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.database.FoodPost;
import va.order.util.BitmapUtil;
import va.order.util.DateUtils;

class DraftAdapter extends BaseRecyclerViewAdapter<FoodPost> {

    final DraftFragment fragment;

    DraftAdapter(DraftFragment fragment, List data, BaseRecyclerViewAdapter.OnItemClickListener listener, int layoutId) {
        super(data, listener, layoutId);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder, int position, FoodPost draft) {
        RelativeLayout postLayout = (RelativeLayout) holder.findViewById(R.id.post_layout);
        ImageView imageView = (ImageView) holder.findViewById(R.id.iv_post_image);
        TextView contentView = (TextView) holder.findViewById(R.id.iv_post_content);
        TextView dateView = (TextView) holder.findViewById(R.id.iv_post_date);
        // A new listener is attached on every bind, so a long press always targets the draft
        // currently shown in this reused row.
        postLayout.setOnLongClickListener(new DraftLongClickListener(this, draft));

        // If converting the stored image throws, the exception is dropped and binding goes on with
        // the text and the date.
        try {
            Bitmap bitmap = BitmapUtil.toBitmap(draft.getFoodPostImage());
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {

        }

        contentView.setText(draft.getContent());
        // The insert date goes through a Calendar because DateUtils.formatDayTime takes one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(draft.getInsertDate());
        dateView.setText(DateUtils.formatDayTime(calendar));
        ArrayList ids = new ArrayList();
        ids.add(Integer.valueOf(R.id.tv_post_add));
        return ids;
    }
}
