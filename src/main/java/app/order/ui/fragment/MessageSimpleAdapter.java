/*
 * Binds rows of a plainer message list: sender name, message text and formatted date, with a
 * long-press handler on each row that opens the delete dialog. As in MessageListAdapter, the
 * binding happens inside getClickableViewIds, but no images are shown and only the post layout id
 * is returned.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.DateUtils;
import va.dish.procimg.FoodPostMessage;
import va.dish.sys.R;

class MessageSimpleAdapter extends BaseRecyclerViewAdapter<FoodPostMessage> {
    final UserMessageListFragment fragment;

    MessageSimpleAdapter(UserMessageListFragment userMessageListFragment, List<FoodPostMessage> data, OnItemClickListener onItemClickListener, final int resource) {
        super(data, onItemClickListener, resource);

        this.fragment = userMessageListFragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(final VH itemHolder, int index, final FoodPostMessage foodPostMessage) {
        RelativeLayout postLayout = (RelativeLayout) itemHolder.findViewById(R.id.post_layout);
        TextView commentDate = (TextView) itemHolder.findViewById(R.id.tv_comment_date);
        TextView commentStatus = (TextView) itemHolder.findViewById(R.id.tv_comment_status);
        TextView userName = (TextView) itemHolder.findViewById(R.id.tv_comment_user_name);
        postLayout.setOnLongClickListener(new MessageSimpleDeleteListener(this, foodPostMessage, itemHolder));

        // An empty sender name hides the name view entirely. operatorUserName must not be null,
        // because isEmpty is called on it.
        userName.setVisibility(foodPostMessage.operatorUserName.isEmpty()?View.GONE:View.VISIBLE);
        userName.setText(foodPostMessage.operatorUserName);
        commentStatus.setText(foodPostMessage.messageContent);

        Calendar rightNow = Calendar.getInstance();
        // Seconds are converted to milliseconds with a long multiply, as in MessageListAdapter, so
        // large timestamps do not overflow.
        rightNow.setTimeInMillis(1000L * foodPostMessage.createDateTime);
        commentDate.setText(DateUtils.formatDayTime(rightNow));

        // Messages with isShow set get gray for both name and text; all others use the darker
        // text_333 color for the name and text_666 for the text.
        if (foodPostMessage.isShow) {
            userName.setTextColor(fragment.mActivity.getResources().getColor(R.color.b3b3b3));
            commentStatus.setTextColor(fragment.mActivity.getResources().getColor(R.color.b3b3b3));
        } else {
            userName.setTextColor(fragment.mActivity.getResources().getColor(R.color.text_333));
            commentStatus.setTextColor(fragment.mActivity.getResources().getColor(R.color.text_666));
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.id.post_layout);

        return arrayList;
    }

}
