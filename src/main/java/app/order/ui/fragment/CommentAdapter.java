/*
 * Fills one comment row from a FoodPostComment: the avatar through ImageLoader, the user name, a
 * formatted date and a content line built as a SpannableString with clickable spans. A leading
 * "@name" span opens the replied-to user's profile through CommentTargetClickListener. The content
 * span goes to CommentItemClickListener for a reply, a delete or a login. getClickableViewIds does
 * all of this binding and then returns the row view ids that CommentItemActionListener switches
 * on.
 */
package app.order.ui.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import va.dish.procimg.FoodPostComment;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ColorClickableSpan;
import app.order.ui.uikit.SpanLinkMovementMethod;
import va.order.util.DateUtils;

class CommentAdapter extends BaseRecyclerViewAdapter<FoodPostComment> {

    final CommentListFragment fragment;

    CommentAdapter(CommentListFragment fragment, List<FoodPostComment> data, OnItemClickListener itemClickListener, int layoutId) {
        super(data, itemClickListener, layoutId);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH itemHolder, int position, FoodPostComment item) {
        TextView contentView = (TextView) itemHolder.findViewById(R.id.tv_comment_content);
        TextView dateView = (TextView) itemHolder.findViewById(R.id.tv_comment_date);
        TextView userNameView = (TextView) itemHolder.findViewById(R.id.tv_comment_user_name);
        ImageView iconView = (ImageView) itemHolder.findViewById(R.id.iv_user_icon_comment);

        ImageLoader.getInstance().displayImage(item.customerImageUrl, iconView, fragment.imageOptions);

        userNameView.setText(item.userName);
        String name;
        SpannableString temp;
        // end of the "@name" part, the following space is not included
        int nameEnd = 0;
        // Without a reply target the prefix is a single space, so nameEnd stays 0 and the content
        // span still starts just after that space.
        if (TextUtils.isEmpty(item.targetCommentName)) {
            name = " ";
            temp = new SpannableString(name + item.content);
        } else {
            name = "@" + item.targetCommentName + " ";
            temp = new SpannableString(name + item.content);
            // Example: target "Ann" gives the prefix "@Ann " and nameEnd = 3 + 1 = 4, so the name
            // span covers indices 0..4, which is "@Ann" without the trailing space.
            nameEnd = item.targetCommentName.length() + 1;
            ColorClickableSpan spanUsername = new ColorClickableSpan(null, fragment.getResources().getColor(R.color.replay_red), fragment.getResources().getColor(R.color.comment_bg_e6), new CommentTargetClickListener(this, item));
            temp.setSpan(spanUsername, 0, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ColorClickableSpan spanContent = new ColorClickableSpan(contentView, fragment.getResources().getColor(R.color.text_333), fragment.getResources().getColor(R.color.comment_bg_e6), new CommentItemClickListener(this, item, itemHolder));
        // Both prefixes end with one space at index nameEnd, so the content span runs from nameEnd
        // + 1 for content.length() characters. With content "hi" that is 5..7 after "@Ann ", or
        // 1..3 after the lone space.
        temp.setSpan(spanContent, nameEnd + 1, nameEnd + item.content.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A movement method must be set for taps to reach ClickableSpans; this one is the
        // project's SpanLinkMovementMethod.
        contentView.setMovementMethod(new SpanLinkMovementMethod());
        contentView.setText(temp);

        Calendar calendar = Calendar.getInstance();
        // createDateTime is held in seconds and is scaled to milliseconds before DateUtils formats
        // it.
        calendar.setTimeInMillis(1000L * item.createDateTime);
        String text = DateUtils.formatDayTime(calendar);
        dateView.setText(text);
        // These three ids are the same ones CommentItemActionListener handles in its switch.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(R.id.ll_all_comment);
        ids.add(R.id.iv_user_icon_comment);
        ids.add(R.id.tv_comment_user_name);
        return ids;
    }
}
