/*
 * Binds rows of the user message list. Each row shows the sender's avatar, an optional post image,
 * the message text, the sender name and a formatted date, and gets a long-press handler that
 * offers deletion. All of this binding happens inside getClickableViewIds, which then returns the
 * ids of the avatar, name and post-layout views to the base adapter. Image options, measure spec,
 * item width and the activity are read from the owning fragment.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.DateUtils;
import va.dish.procimg.FoodPostMessage;
import va.dish.sys.R;

class MessageListAdapter extends BaseRecyclerViewAdapter<FoodPostMessage> {
    final UserMessageListFragment fragment;

    MessageListAdapter(UserMessageListFragment userMessageListFragment, List<FoodPostMessage> data, OnItemClickListener onItemClickListener, final int resource) {
        super(data, onItemClickListener, resource);
        this.fragment = userMessageListFragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(final VH itemHolder, int index, final FoodPostMessage foodPostMessage) {
        RelativeLayout postLayout = (RelativeLayout) itemHolder.findViewById(R.id.post_layout);
        TextView commentDate = (TextView) itemHolder.findViewById(R.id.tv_comment_date);
        TextView commentStatus = (TextView) itemHolder.findViewById(R.id.tv_comment_status);
        TextView userName = (TextView) itemHolder.findViewById(R.id.tv_comment_user_name);
        ImageView customerUrl = (ImageView) itemHolder.findViewById(R.id.iv_user_icon_comment);
        ImageView postImageUrl = (ImageView) itemHolder.findViewById(R.id.iv_post_image);

        ImageLoader.getInstance().displayImage(foodPostMessage.customerImageUrl, customerUrl, fragment.userIconOptions);

        // When there is no image, the post image view becomes INVISIBLE rather than GONE, so it
        // keeps its space and the row layout does not shift.
        if (foodPostMessage.foodPostImageUrl != null && !foodPostMessage.foodPostImageUrl.isEmpty())
            postImageUrl.setVisibility(View.VISIBLE);
        else
            postImageUrl.setVisibility(View.INVISIBLE);

        // displayImage still runs when the URL is null or empty; in that case the visibility set
        // above is what hides the view.
        ImageLoader.getInstance().displayImage(foodPostMessage.foodPostImageUrl, postImageUrl, fragment.postImageOptions);

        postLayout.setOnLongClickListener(new MessageDeleteLongClickListener(this, foodPostMessage, itemHolder));
        commentStatus.setText(foodPostMessage.messageContent);
        // The status text is measured first so the name can be capped to the width left over. For
        // example, an itemWidth of 600 px and a status width of 200 px limit the name to 400 px.
        commentStatus.measure(fragment.itemMeasureSpec, fragment.itemMeasureSpec);
        userName.setMaxWidth(fragment.itemWidth - commentStatus.getMeasuredWidth());
        // The new bare WRAP_CONTENT params replace the name view's old ones, together with any
        // RelativeLayout rules those held.
        userName.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        userName.setText(foodPostMessage.operatorUserName);

        Calendar rightNow = Calendar.getInstance();
        // createDateTime is in seconds. Multiplying by the long 1000L gives milliseconds without
        // int overflow: 1500000000 becomes 1500000000000.
        rightNow.setTimeInMillis(1000L * foodPostMessage.createDateTime);
        commentDate.setText(DateUtils.formatDayTime(rightNow));

        // Messages with isShow set are drawn in the gray b3b3b3 color and all others in
        // replay_red, so the two states stand apart.
        if (foodPostMessage.isShow) {
            commentStatus.setTextColor(fragment.mActivity.getResources().getColor(R.color.b3b3b3));
        } else {
            commentStatus.setTextColor(fragment.mActivity.getResources().getColor(R.color.replay_red));
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.id.iv_user_icon_comment);
        arrayList.add(R.id.tv_comment_user_name);
        arrayList.add(R.id.post_layout);

        return arrayList;
    }

}
