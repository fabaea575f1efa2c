/*
 * Binds PraiseUser rows for FansListActivity. Each call loads the avatar from customerImageUrl
 * with the activity's display options, sets the user name and an optional signature, and hides the
 * follow button. It returns the ids of the views whose clicks go to the item listener
 * (PraiseUserClickListener), which here is only the row container.
 */
package app.order.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.PraiseUser;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class PraiseUserAdapter extends BaseRecyclerViewAdapter<PraiseUser> {
    final FansListActivity activity;

    PraiseUserAdapter(FansListActivity activity, List dataList, OnItemClickListener listener, int layoutId) {
        super(dataList, listener, layoutId);
        this.activity = activity;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int position, PraiseUser data) {
        Button iv_user_watch = (Button) holder.findViewById(R.id.iv_user_watch);
        TextView tv_user_sign = (TextView) holder.findViewById(R.id.tv_user_sign);
        TextView tv_user_name = (TextView) holder.findViewById(R.id.tv_user_name);
        ImageView iv_user_icon = (ImageView) holder.findViewById(R.id.iv_user_icon);
        ImageLoader.getInstance().displayImage(data.customerImageUrl, iv_user_icon, activity.displayOptions);
        tv_user_name.setText(data.userName);
        // The signature shows only when it is non-null and non-empty; otherwise GONE removes the
        // line and its space.
        if (data.foodSignContent != null && !data.foodSignContent.isEmpty()) {
            tv_user_sign.setText(data.foodSignContent);
            tv_user_sign.setVisibility(View.VISIBLE);
        } else {
            tv_user_sign.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the button's space, so rows lay out like those of the follow list while
        // offering no follow action.
        iv_user_watch.setVisibility(View.INVISIBLE);
        // The button id is left out, so only taps on the row container reach the listener.
        ArrayList<Integer> item = new ArrayList<>();
        item.add(R.id.ll_all_praised);
        return item;
    }
}
