/*
 * Binds AttentionUsers rows for FansListActivity and reports which views in the row forward
 * clicks. Each call loads the avatar through Universal Image Loader using the activity's display
 * options, sets the name and an optional signature, and styles the follow button from listType and
 * the row's isAttention flag. The returned ids name the button and the row container;
 * AttentionUserClickListener handles both.
 */
package app.order.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.AttentionUsers;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;

class AttentionUsersAdapter extends BaseRecyclerViewAdapter<AttentionUsers> {
    final FansListActivity activity;

    AttentionUsersAdapter(FansListActivity activity, List dataList, OnItemClickListener listener, int layoutId) {
        super(dataList, listener, layoutId);
        this.activity = activity;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int position, AttentionUsers data) {
        Button iv_user_watch = (Button) holder.findViewById(R.id.iv_user_watch);
        TextView tv_user_sign = (TextView) holder.findViewById(R.id.tv_user_sign);
        TextView tv_user_name = (TextView) holder.findViewById(R.id.tv_user_name);
        ImageView iv_user_icon = (ImageView) holder.findViewById(R.id.iv_user_icon);
        ImageLoader.getInstance().displayImage(data.customerImage, iv_user_icon, activity.displayOptions);
        tv_user_name.setText(data.userName);
        // A null or empty signature removes the line with GONE, so it takes no space.
        if (data.foodSignContent != null && !data.foodSignContent.isEmpty()) {
            tv_user_sign.setText(data.foodSignContent);
            tv_user_sign.setVisibility(View.VISIBLE);
        } else {
            tv_user_sign.setVisibility(View.GONE);
        }
        // listType 3 keeps the button's space but hides it. For other values besides 2, the button
        // keeps whatever state the recycled view already had.
        if (activity.listType == 3) {
            iv_user_watch.setVisibility(View.INVISIBLE);
        } else if (activity.listType == 2) {
            // On the logged-in user's own row the button is removed entirely; otherwise
            // isAttention chooses between the red "关注" style and the grey "已关注" style.
            if (data.foodUserID.equals(VAAppAplication.mCacheData.getUserId())) {
                iv_user_watch.setVisibility(View.GONE);
            } else if (!data.isAttention) {
                iv_user_watch.setVisibility(View.VISIBLE);
                iv_user_watch.setBackgroundResource(R.drawable.shape_watch_btn);
                iv_user_watch.setTextColor(activity.getResources().getColor(R.color.divider_red));
                iv_user_watch.setText("关注");
            } else {
                iv_user_watch.setVisibility(View.VISIBLE);
                iv_user_watch.setBackgroundResource(R.drawable.shape_watched_btn);
                iv_user_watch.setTextColor(activity.getResources().getColor(R.color.text_999));
                iv_user_watch.setText("已关注");
            }
        }
        // Both ids are returned even when the button is hidden or gone.
        ArrayList<Integer> item = new ArrayList<>();
        item.add(R.id.iv_user_watch);
        item.add(R.id.ll_all_praised);
        return item;
    }
}
