package app.order.ui.fragment;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.FoodUserV;
import va.dish.procimg.RecommendFoodUser;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

/**
 * The rows of 推荐: the V users (FoodUserV), then the recommended users (RecommendFoodUser), each
 * with the default avatar and the user's name.
 */
class FriendRecommendAdapter extends BaseRecyclerViewAdapter<Object> {

    /**
     * The list may hold only FoodUserV and RecommendFoodUser. Any other type fails the cast when
     * its row is bound.
     */
    FriendRecommendAdapter(List<Object> users) {
        super(users, R.layout.item_friend_recommend);
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int position, Object user) {
        TextView name = holder.findViewById(R.id.user_name);
        name.setText(user instanceof FoodUserV ? ((FoodUserV) user).userName : ((RecommendFoodUser) user).userName);
        return null;
    }
}
