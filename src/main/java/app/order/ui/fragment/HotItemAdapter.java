/*
 * Binds each HotItemDetail row of the hot list: the user's avatar (loaded through ImageLoader with
 * the fragment's display options), the name, and an icon plus caption chosen by operateType. The
 * returned ids, user_icon and user_name, are the ones HotItemClickListener switches on to open a
 * profile.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.RewardStatus;
import va.dish.procimg.HotItemDetail;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class HotItemAdapter extends BaseRecyclerViewAdapter<HotItemDetail> {
    final HotConstituteFragment fragment;

    HotItemAdapter(final HotConstituteFragment fragment, final List<HotItemDetail> items, final OnItemClickListener clickListener, final int positionOffset) {
        super(items, clickListener, positionOffset);

        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(final VH holder, final int position, final HotItemDetail item) {
        final ImageView userIcon = (ImageView) holder.findViewById(R.id.user_icon);
        final ImageView markIcon = (ImageView) holder.findViewById(R.id.mark_icon);
        final TextView userName = (TextView) holder.findViewById(R.id.user_name);
        final TextView userDepict = (TextView) holder.findViewById(R.id.user_depict);

        // A null userImage skips the load; otherwise whitespace around the URL is trimmed first.
        if (item.userImage != null) {
            ImageLoader.getInstance().displayImage(item.userImage.trim(), userIcon, fragment.displayImageOptions);
        }

        userName.setText(item.userName);

        // Made visible up front because case 1 hides it and a holder's views can be rebound for
        // another item.
        markIcon.setVisibility(View.VISIBLE);
        // Value 1 hides the icon and says the user posted this. Values 2 to 6 each show their own
        // drawable with the same heated-this-post caption. Any other value leaves the icon and
        // caption as they were.
        switch (item.operateType.getValue()) {
            case 1:
                markIcon.setVisibility(View.GONE);
                userDepict.setText("发布了此帖子");
                break;

            case 2:
                markIcon.setImageResource(R.drawable.food_praise);
                userDepict.setText("加热了此帖子");
                break;

            case 3:
                // Only NormalReward gets the plain reward icon; every other reward status gets the
                // hold variant.
                if (item.reward == RewardStatus.NormalReward) {
                    markIcon.setImageResource(R.drawable.food_reward);
                } else {
                    markIcon.setImageResource(R.drawable.food_reward_hold);
                }
                userDepict.setText("加热了此帖子");
                break;

            case 4:
                markIcon.setImageResource(R.drawable.food_collection);
                userDepict.setText("加热了此帖子");
                break;

            case 5:
                markIcon.setImageResource(R.drawable.food_share);
                userDepict.setText("加热了此帖子");

                break;

            case 6:
                markIcon.setImageResource(R.drawable.food_comment);
                userDepict.setText("加热了此帖子");
                break;
        }

        // Built fresh on each bind, this list names the child views this row reports as clickable.
        final ArrayList<Integer> clickTargetIds = new ArrayList<>();
        clickTargetIds.add(R.id.user_icon);
        clickTargetIds.add(R.id.user_name);

        return clickTargetIds;
    }
}
