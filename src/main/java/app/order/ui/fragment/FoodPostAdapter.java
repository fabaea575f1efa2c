/*
 * Binds post details into RecyclerView rows and, for each row, returns the child view ids that the
 * base adapter should treat as clickable. Rows whose post id string is the all-zero UUID get view
 * type 1, which only wires a collection-delete click on the image. All other rows get type 0 and
 * have their header, location, image with sign labels, text, heat, first comments, praise and
 * reward buttons and tags filled in. All binding happens inside getClickableViewIds rather than in
 * a separate bind method. The listeners created here keep this adapter and reach the fragment's
 * shared state through its fragment field: the image loader, postType, praise coordinates and
 * reward fields.
 */
package app.order.ui.fragment;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.DishTypes;
import va.dish.enums.PraiseStates;
import va.dish.enums.SignTypes;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.FoodPostComment;
import va.dish.procimg.FoodPostOperateDetail;
import va.dish.procimg.FoodPostSignItem;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ClickImage;
import app.order.ui.uikit.ColorClickableSpan;
import app.order.ui.uikit.DragFramLayout;
import app.order.ui.uikit.HoldClickImage;
import app.order.ui.uikit.SpanLinkMovementMethod;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;

class FoodPostAdapter extends BaseRecyclerViewAdapter<FindFoodPostDetail> {
    final FoodPostListFragment fragment;

    FoodPostAdapter(FoodPostListFragment fragment, List<FindFoodPostDetail> list, BaseRecyclerViewAdapter.OnItemChildClickListener onItemChildClickListener, ArrayList<Integer> ids) {
        super(list, onItemChildClickListener, ids);
        this.fragment = fragment;
    }

    /**
     * Picks the branch from the fragment's adapter view type at pos. Type 0 returns a fresh list
     * of seven ids; type 1 or any other type returns null.
     */
    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder, final int pos, final FindFoodPostDetail item) {
        ArrayList<Integer> arrayList = null;
        switch (this.fragment.adapter.getItemViewType(pos)) {
            case 0:
                ImageView replyImageView = (ImageView) holder.findViewById(R.id.tv_post_comment_num);
                final ImageView praiseImageView = (ImageView) holder.findViewById(R.id.tv_post_praise);
                final HoldClickImage rewardImageView = (HoldClickImage) holder.findViewById(R.id.tv_post_reward);
                TextView contentTextView = (TextView) holder.findViewById(R.id.tv_post_content);
                TextView postUserName = (TextView) holder.findViewById(R.id.tv_post_user_name);
                ImageView headImageView = (ImageView) holder.findViewById(R.id.iv_post_user_logo);
                ImageView markImageView = (ImageView) holder.findViewById(R.id.mark_icon);
                TextView dateTextView = (TextView) holder.findViewById(R.id.tv_post_date);
                TextView watchUserTextView = (TextView) holder.findViewById(R.id.tv_post_watch_user);
                TextView hotTextView = (TextView) holder.findViewById(R.id.tv_hot_num);
                // The holder keeps the heat text view, and the same view is also handed to the
                // post image through setObject further down.
                holder.tag = hotTextView;
                final LinearLayout tagContainerLinearLayout = (LinearLayout) holder.findViewById(R.id.ll_tag_container);
                HorizontalScrollView tagHorizontalScrollView = (HorizontalScrollView) holder.findViewById(R.id.hsv_tag_container);
                final LinearLayout replyContainerLayout = (LinearLayout) holder.findViewById(R.id.ll_comment_container);
                LinearLayout notifyHotContainerLayout = (LinearLayout) holder.findViewById(R.id.ll_post_relative);
                TextView notifyHotsTextView = (TextView) holder.findViewById(R.id.tv_watcher_status);
                View lineView = holder.findViewById(R.id.v_comment_divider);
                // The heat notice is shown only when postType is 2 and the post has operate
                // details. In every other case its container is GONE (8).
                if (this.fragment.postType == 2 && CollectionUtil.isNotEmpty(item.foodPostOperateDetails)) {
                    notifyHotContainerLayout.setVisibility(0);
                    String notifyHots = "";
                    for (FoodPostOperateDetail operateDetail : item.foodPostOperateDetails) {
                        // Builds one "@name " chunk per operator, so users A and BC give "@A @BC "
                        // before the suffix.
                        notifyHots = notifyHots + "@" + operateDetail.userName + " ";
                    }
                    // A single operator gets the fixed suffix alone; two or more get their count
                    // written before it, for example 2 followed by the suffix.
                    if (item.foodPostOperateDetails.size() == 1) {
                        notifyHots = notifyHots + "加热了此贴";
                    } else {
                        notifyHots = notifyHots + item.foodPostOperateDetails.size() + "人加热了此贴";
                    }
                    SpannableString watchSPS = new SpannableString(notifyHots);
                    int spanIndex = 0;
                    // each "@name " prefix becomes a clickable span
                    for (final FoodPostOperateDetail operateDetail2 : item.foodPostOperateDetails) {
                        // Each span covers the "@", the name and the trailing space, hence length
                        // + 2. For A and BC the spans are [0,3) and [3,7), which line up only
                        // because this loop walks the list in the same order as the loop that
                        // built the text. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        watchSPS.setSpan(new ColorClickableSpan(null, this.fragment.getResources().getColor(R.color.replay_red), this.fragment.getResources().getColor(R.color.comment_bg_e6), new UserNameClickListener(this, operateDetail2)), spanIndex, (operateDetail2.userName.length() + spanIndex) + 2, 33);
                        spanIndex += operateDetail2.userName.length() + 2;
                    }
                    notifyHotsTextView.setMovementMethod(new SpanLinkMovementMethod());
                    notifyHotsTextView.setText(watchSPS);
                } else {
                    notifyHotContainerLayout.setVisibility(8);
                }
                if (this.fragment.postType == 8 || this.fragment.postType == 4) {
                    holder.findViewById(R.id.post_head).setVisibility(8);
                }
                this.fragment.imageLoader.displayImage(item.customerImage, headImageView, this.fragment.defaultIconOptions);
                markImageView.setVisibility(item.isv ? 0 : 8);
                if (item.userName != null) {
                    postUserName.setText(VADataFormat.StringFormatByBytes(item.userName, 20));
                }
                String dateText = "";
                // Location text: a zero foodPostCityID with a nonzero cityID shows cityID's name.
                // A nonzero foodPostCityID shows its own name whatever cityID is. If both are
                // zero, the text stays empty.
                if (item.foodPostCityID == 0 && item.cityID != 0) {
                    dateText = dateText + CityLocator.getInstance().getCityName(item.cityID);
                } else if (!(item.foodPostCityID == 0 && item.cityID == 0)) {
                    dateText = dateText + CityLocator.getInstance().getCityName(item.foodPostCityID);
                }
                dateTextView.setText(dateText);
                // The attention button is hidden for postType 8 or when isShowAttention is false.
                // The next check also hides it on the current user's own posts, and foodUserID
                // must be non-null for that equals call.
                if (this.fragment.postType == 8 || !item.isShowAttention) {
                    watchUserTextView.setVisibility(8);
                } else {
                    watchUserTextView.setVisibility(0);
                }
                if (item.foodUserID.equals(VAAppAplication.mCacheData.getUserId())) {
                    watchUserTextView.setVisibility(8);
                }
                DragFramLayout dragFramLayout = (DragFramLayout) holder.findViewById(R.id.df_post_image);
                dragFramLayout.getLayoutParams().height = DensityUtil.getWidth();
                final ClickImage imageView = (ClickImage) holder.findViewById(R.id.iv_post_image);
                // The frame's tag remembers the last trimmed URL requested, so rebinding the same
                // post skips a reload; imageUrl must be non-null. PostImageLoadListener records
                // success or failure on the image's own tag.
                if (dragFramLayout.getTag() == null || !dragFramLayout.getTag().toString().equals(item.imageUrl.trim())) {
                    this.fragment.imageLoader.displayImage(item.imageUrl.trim(), imageView, this.fragment.postImageOptions, new PostImageLoadListener(this, imageView));
                    dragFramLayout.setTag(item.imageUrl.trim());
                }
                // Labels are cleared and re-added from this item on every bind, so a recycled row
                // does not keep another post's labels.
                dragFramLayout.disableDrag();
                dragFramLayout.removeAllLabels();
                this.fragment.addSignLabels(item, dragFramLayout);
                imageView.setObject(hotTextView);
                imageView.setClickListener(new PostImageClickListener(this, imageView, item, pos, praiseImageView));
                // Content is hidden only when dishType is None and content is empty. Any other
                // dish type shows the view even with empty text.
                if (item.dishType.getValue() == DishTypes.None.getValue() && TextUtils.isEmpty(item.content)) {
                    contentTextView.setVisibility(8);
                } else {
                    contentTextView.setVisibility(0);
                    contentTextView.setText(item.content);
                }
                // Positive heat shows the formatted value plus a suffix; zero or negative heat
                // clears the text.
                if (item.heat > 0.0d) {
                    hotTextView.setText(VADataFormat.format("", item.heat) + "热度");
                } else {
                    hotTextView.setText("");
                }
                if (FoodPostAdapter.this.fragment.initialized) {
                    replyImageView.setVisibility(0);
                } else {
                    replyImageView.setVisibility(8);
                }
                // Views are removed first because holders are reused. The count view goes in
                // before the comments, and at most three comments are added, so a post with five
                // comments shows the first three.
                if (CollectionUtil.isNotEmpty(item.foodPostComments)) {
                    replyContainerLayout.removeAllViews();
                    lineView.setVisibility(0);
                    replyContainerLayout.setVisibility(0);
                    FoodPostAdapter.this.fragment.addCommentCountView(item.commentCount, replyContainerLayout, item.foodPostId);
                    int count = 0;
                    for (FoodPostComment comment : item.foodPostComments) {
                        if (count >= 3) {
                            break;
                        }
                        count++;
                        FoodPostAdapter.this.fragment.addCommentView(item, pos, comment, replyContainerLayout);
                    }
                } else {
                    replyContainerLayout.removeAllViews();
                    lineView.setVisibility(8);
                    replyContainerLayout.setVisibility(8);
                }
                // UnPraised selects the not-praised drawable; any other state counts as praised.
                if (item.praiseState == PraiseStates.UnPraised) {
                    praiseImageView.setImageResource(R.drawable.selector_not_praise);
                } else {
                    praiseImageView.setImageResource(R.drawable.selector_praised);
                }
                // Records the raw touch point in fragment.praiseX/praiseY on every touch; the
                // image long-press sets the same fields.
                praiseImageView.setOnTouchListener(new PostTouchPositionListener(this));
                // The user's own post hides both the reward and praise buttons. Otherwise both are
                // shown and the reward drawable follows isReward.
                if (item.foodUserID.equals(VAAppAplication.mCacheData.getUserId())) {
                    rewardImageView.setVisibility(8);
                    praiseImageView.setVisibility(8);
                } else {
                    rewardImageView.setVisibility(0);
                    praiseImageView.setVisibility(0);
                    if (item.isReward) {
                        rewardImageView.setImageResource(R.drawable.selector_rewarded_bg);
                    } else {
                        rewardImageView.setImageResource(R.drawable.selector_reward);
                    }
                    rewardImageView.initClickListener();
                    rewardImageView.setHoldClickListener(new RewardHoldListener(this, item, rewardImageView, holder));
                }
                // Tag views are cleared on each bind, and only non-null signs of type Other get a
                // view. The scroll row is hidden when none qualify, so three signs with no Other
                // hide it just as an empty list does.
                tagContainerLinearLayout.removeAllViews();
                if (CollectionUtil.isNotEmpty(item.foodPostSignItems)) {
                    for (int index = 0; index < item.foodPostSignItems.size(); index++) {
                        FoodPostSignItem sign = item.foodPostSignItems.get(index);
                        if (sign != null && sign.signType.equals(SignTypes.Other)) {
                            tagContainerLinearLayout.addView(this.fragment.createSignView(sign));
                        }
                    }
                    if (tagContainerLinearLayout.getChildCount() == 0) {
                        tagHorizontalScrollView.setVisibility(8);
                    } else {
                        tagHorizontalScrollView.setVisibility(0);
                    }
                } else {
                    tagHorizontalScrollView.setVisibility(8);
                }
                if (item.foodPostId.toString().equals("00000000-0000-0000-0000-000000000000") && (this.fragment.postType == 7 || this.fragment.postType == 6)) {
                    imageView.setOnClickListener(new PostDeleteClickListener(this, item));
                }
                // These seven child view ids are returned to the caller of this method.
                arrayList = new ArrayList<>();
                arrayList.add(Integer.valueOf(R.id.iv_post_user_logo));
                arrayList.add(Integer.valueOf(R.id.tv_post_praise));
                arrayList.add(Integer.valueOf(R.id.tv_post_comment_num));
                arrayList.add(Integer.valueOf(R.id.tv_post_watch_user));
                arrayList.add(Integer.valueOf(R.id.tv_hot_num));
                arrayList.add(Integer.valueOf(R.id.tv_post_user_name));
                arrayList.add(Integer.valueOf(R.id.tv_post_more));
                break;
            case 1:
                // Type 1 rows only get a DeleteCollectionClickListener on the post image, and they
                // return null ids.
                holder.findViewById(R.id.iv_post_image).setOnClickListener(new DeleteCollectionClickListener(this, item));
                break;
        }
        return arrayList;
    }

    /**
     * foodPostId is converted with toString without a null check, so it must be non-null; the
     * comparison uses the full 36-character string.
     */
    @Override
    public int getItemType(int position, FindFoodPostDetail item) {
        // items with an empty post id use the second view type
        if ("00000000-0000-0000-0000-000000000000".equals(item.foodPostId.toString())) {
            return 1;
        }
        return 0;
    }
}
