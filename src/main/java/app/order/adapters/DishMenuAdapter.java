/*
 * Feeds an expandable list of menu categories and their dishes. Each dish row shows its logo,
 * name, price, sold-off flag, sold and praise counts, and an order stepper whose state comes from
 * the order presenter's preorder. Row views are recycled through ViewHolder tags. Each bind
 * installs new plus and minus click listeners, which record the clicked row with setExpandedItem
 * before asking the presenter to change the order. refreshExpandedItem then redraws only that
 * recorded row, comparing the count still shown with the preorder to decide whether the stepper
 * animates open or closed. The animation helpers pair a ValueAnimator with listener classes that
 * move, scale or fade the stepper's pieces and tidy them up at start or end.
 */
package app.order.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuDishPriceForAndroid;
import va.dish.procimg.VAMenuTypeForAndroid;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import va.order.checkout.MenuOrderPresenter;
import va.order.util.ImageSizeResolver;

public class DishMenuAdapter extends BaseExpandableListAdapter {

    /**
     * Row last touched by a plus or minus click, with its group and child positions. A null view
     * or -1 in either position means no row is recorded, and refreshExpandedItem checks all three
     * before using them.
     */
    public View expandedView;
    public int expandedGroupPos = -1;
    public int expandedChildPos = -1;
    /**
     * menuTypes and groupNames are read as parallel lists. The group count comes from groupNames,
     * while headers and children are read from menuTypes at the same index, so both must hold the
     * same categories in the same order.
     */
    List<VAMenuTypeForAndroid> menuTypes;
    List<String> groupNames;
    Context context;
    DisplayImageOptions displayOptions;
    /**
     * Presenter that owns the preorder and the set of sold-off price ids. Rows read it while
     * binding, and the click listeners send order changes to it.
     */
    MenuOrderPresenter orderHelper;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public DishMenuAdapter(List<VAMenuTypeForAndroid> menuTypes, List<String> groupNames,
                           Context context, DisplayImageOptions displayOptions,
                           MenuOrderPresenter orderHelper) {
        this.menuTypes = menuTypes;
        this.groupNames = groupNames;
        this.context = context;
        this.displayOptions = displayOptions;
        this.orderHelper = orderHelper;
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // Children are the dishes of the category at groupPos, read by the same index as in
        // getChildrenCount.
        return menuTypes.get(groupPos).dishList.get(childPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return menuTypes.get(groupPos).dishList.size();
    }

    @Override
    public Object getGroup(int groupPos) {
        // A negative position yields null instead of reaching List.get.
        return groupPos >= 0 ? groupNames.get(groupPos) : null;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return true;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpand, View convertView, ViewGroup parent) {
        // The header is inflated only when no recycled view is offered, and its text comes from
        // menuTypes, not from groupNames.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_type_item, null);
        }
        TextView tv_MenuType = (TextView) convertView.findViewById(R.id.tv_menu_type_name);
        tv_MenuType.setText(menuTypes.get(groupPos).getTypeName("chn"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPos, final int childPos, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        // hasMorePrices becomes true when at least one of the dish's prices is in the sold-off
        // set. isAllDishSoldOff stays true only if none of its prices is outside that set.
        // Together they drive the corner flag and the plus button's behaviour.
        boolean hasMorePrices = false;
        boolean isAllDishSoldOff = true;
        // Collects the ids of this dish's sold-off prices and is handed to the plus listener,
        // which forwards it when opening the standard chooser.
        final ArrayList selectedDishPriceIds = new ArrayList();

        // First use inflates the row and caches every child view in a ViewHolder kept as the
        // view's tag; recycled rows reuse that holder. For that reason the visibilities below are
        // set in both branches of each condition, so state from a previously bound dish does not
        // linger.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
            holder.dishLogo = (SimpleDraweeView) convertView.findViewById(R.id.siv_dish_logo);
            holder.dishName = (TextView) convertView.findViewById(R.id.tv_dish_name);
            holder.dishMoney = (TextView) convertView.findViewById(R.id.tv_dish_money);
            holder.plusButton = (ImageView) convertView.findViewById(R.id.iv_dish_item_plus);
            holder.cornerFlag = (TextView) convertView.findViewById(R.id.tv_dish_corner_flag);
            holder.minusButton = (ImageView)convertView.findViewById(R.id.iv_dish_item_minus);
            holder.dishNumber = (TextView)convertView.findViewById(R.id.tv_dish_number);
            holder.soldIcon = (ImageView)convertView.findViewById(R.id.iv_dish_sold);
            holder.soldText = (TextView)convertView.findViewById(R.id.tv_dish_sold);
            holder.praisedLayout = (LinearLayout) convertView.findViewById(R.id.ll_praised);
            holder.praisedIcon = (ImageView)convertView.findViewById(R.id.iv_dish_praised);
            holder.praisedText = (TextView)convertView.findViewById(R.id.tv_dish_praised);
            holder.leftCircle = (ImageView) convertView.findViewById(R.id.iv_dish_item_left_circle);
            holder.middleBg = (ImageView)convertView.findViewById(R.id.iv_dish_item_middle_bg);
            holder.rightCircle = (ImageView)convertView.findViewById(R.id.iv_dish_item_right_circle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The final copy lets the click listeners carry this row, so refreshExpandedItem can later
        // read its holder. The listeners are rebuilt on every bind, so a recycled row's buttons
        // act on the dish and positions now bound.
        view = convertView;

        final VAMenuDishForAndroid item = menuTypes.get(groupPos).dishList.get(childPos);
        // Writes the category's name for the "chn" key onto the dish object itself, so later users
        // of the dish see its category.
        item.menuTypeName = menuTypes.get(groupPos).getTypeName("chn");

        // Dish logo
        if (item.dishImages.size() > 0) {
            // The logo address is the first image plus the suffix ImageSizeResolver returns for
            // 22.
            String temp = item.dishImages.get(0)
                    + ImageSizeResolver.getImageSizeValue(22);
            Uri uri = Uri.parse(temp);

            holder.dishLogo.setImageURI(uri);
        } else {
            // Dishes without images fall back to a packaged resource URI.
            Uri uri = Uri.parse("res://va.dish.sys/2130837629");
            holder.dishLogo.setImageURI(uri);
        }

        // Dish name
        holder.dishName.setText(item.getDishName("chn"));

        // Get DISH PRICE
        double dishPrice = 0;
        // Only the first price is shown; a null or empty price list leaves 0.
        if (item.dishPrices != null && item.dishPrices.size() > 0) {
            dishPrice = item.dishPrices.get(0).dishPrice;
        }
        String dishPriceString = null;
        // A null price list gives the literal "0", while an empty but non-null list formats 0 with
        // the "0" pattern.
        if (item.dishPrices != null) {
            dishPriceString = VADataFormat.format("0", dishPrice);
        } else {
            dishPriceString = "0";
        }
        String yuan = context.getString(R.string.yuan);
        // Only the number part gets the 30px dimension size. For a price string "28" the span
        // covers characters 0 to 2, and the currency suffix keeps the view's own size.
        SpannableString spannableString = new SpannableString(dishPriceString + yuan);
        int px30 = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_30PX);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(px30);
        spannableString.setSpan(absoluteSizeSpan, 0, dishPriceString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.dishMoney.setText(spannableString);

        List<VAMenuDishPriceForAndroid> prices = item.dishPrices;
        // Runs only when the dish has prices and the presenter has a sold-off set. With prices 11
        // and 12 both sold off, the result is hasMorePrices true, isAllDishSoldOff true and ids
        // [11, 12]. With only 11 sold off, it is true, false and [11].
        if (prices != null && prices.size() > 0 && orderHelper.sellOffDishes != null
                && prices.size() > 0) {
            isAllDishSoldOff = true;
            for (VAMenuDishPriceForAndroid price : prices) {
                if (orderHelper.sellOffDishes.contains(price.dishPriceId)) {
                    hasMorePrices = true;
                    selectedDishPriceIds.add(price.dishPriceId);
                } else {
                    isAllDishSoldOff = false;
                }
            }
        }
        // The sold-off flag needs both at least one sold-off price and none left for sale. A dish
        // that skipped the loop keeps hasMorePrices false and gets no flag.
        if (hasMorePrices && isAllDishSoldOff) {
            holder.cornerFlag.setVisibility(View.VISIBLE);
            holder.cornerFlag.setText(context.getString(R.string.sold_off));
        } else {
            holder.cornerFlag.setVisibility(View.GONE);
        }

        // Sold count, max = 100W+
        if (item.soldCount > 0) {
            holder.soldIcon.setVisibility(View.VISIBLE);
            holder.soldText.setVisibility(View.VISIBLE);
            // Shortened by formatSoldCount, so 3456 shows as "3000+".
            holder.soldText.setText(formatSoldCount(item.soldCount));
        } else {
            holder.soldIcon.setVisibility(View.GONE);
            holder.soldText.setVisibility(View.GONE);
        }

        // Praised count
        if (item.praisedNum > 0) {
            // Only the text is updated here; whether the praise block shows depends on the stepper
            // state below.
            holder.praisedText.setText(formatSoldCount(item.praisedNum));
        }

        final int dishId = item.dishId;
        // A dish absent from the preorder gets the collapsed stepper: only the grey plus button
        // and, if it has praises, the praise block.
        if (!orderHelper.preorder.isDishExist(dishId)) {
            // Hide left circle & middle bg & minus button & number
            holder.leftCircle.setVisibility(View.INVISIBLE);
            holder.middleBg.setVisibility(View.INVISIBLE);
            holder.minusButton.setVisibility(View.INVISIBLE);
            holder.dishNumber.setVisibility(View.INVISIBLE);

            // Show praised icon
            if (item.praisedNum > 0) {
                holder.praisedLayout.setVisibility(View.VISIBLE);
            } else {
                holder.praisedLayout.setVisibility(View.GONE);
            }

            holder.plusButton.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.selector_btn_add_grey));
            // This "0" is what refreshExpandedItem later reads as the count shown before an order
            // change.
            holder.dishNumber.setText("0");
        } else {
            // Show left circle & middle bg & minus button & number
            holder.leftCircle.setVisibility(View.VISIBLE);
            holder.middleBg.setVisibility(View.VISIBLE);
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.dishNumber.setVisibility(View.VISIBLE);

            // Hide praised icon
            holder.praisedLayout.setVisibility(View.GONE);

            // In the open stepper, the plus button's image is replaced by a transparent drawable
            // and the number comes from the preorder.
            ColorDrawable transparent = new ColorDrawable(context.getResources().
                    getColor(R.color.transparent));
            holder.plusButton.setImageDrawable(transparent);
            holder.dishNumber.setText(String.valueOf(orderHelper.preorder.getDishNumCount(dishId)));
        }

        // Set MinusClickListener
        holder.minusButton.setOnClickListener(new DishMinusClickListener(this, item, groupPos,
                childPos, view));

        // Set PlusClickListener
        holder.plusButton.setOnClickListener(new DishPlusClickListener(this, groupPos, childPos, view,
                item, hasMorePrices, selectedDishPriceIds));

        return convertView;
    }

    /**
     * Redraws only the row recorded by the last plus or minus click after the order has changed,
     * animating the stepper when it moves between zero and non-zero. Without a recorded row it
     * falls back to orderHelper.refreshAfterAdd and leaves the record as it is.
     */
    public void refreshExpandedItem() {
        // No item recorded as expanded
        if (expandedView == null || expandedChildPos == -1 || expandedGroupPos == -1) {
            orderHelper.refreshAfterAdd();
            return;
        }

        // expandedView must be a row inflated by getChildView, since its holder is read from the
        // tag.
        ViewHolder viewHolder = (ViewHolder) expandedView.getTag();
        VAMenuDishForAndroid item = menuTypes.get(expandedGroupPos).dishList.get(expandedChildPos);
        final int dishId = item.dishId;

        // If dish number reaches 0, hide MINUS button
        if (!orderHelper.preorder.isDishExist(dishId)) {
            viewHolder.dishNumber.setVisibility(View.INVISIBLE);

            // The dish has left the preorder, but the text still holds the count from the last
            // bind, so a value above 0 means this change took it to zero. Parsing relies on the
            // text always being a number, as both this method and getChildView set it.
            int number = Integer.valueOf(viewHolder.dishNumber.getText().toString());
            // Execute animation if number not 0
            if (number > 0) {
                // Closing animation: the left circle slides right by the middle background's width
                // and is then hidden together with the minus button. Meanwhile the middle
                // background shrinks towards its right edge, and the plus button then regains its
                // grey image.
                revealNextView(viewHolder.leftCircle, viewHolder.middleBg.getWidth(),
                        viewHolder.minusButton, viewHolder.leftCircle);
                fadeOutWithButtonReset(viewHolder.middleBg, viewHolder.middleBg.getWidth(),
                        viewHolder.plusButton);
            } else {
                // The shown count was already 0, so the collapsed state is applied without
                // animation.
                viewHolder.leftCircle.setVisibility(View.INVISIBLE);
                viewHolder.middleBg.setVisibility(View.INVISIBLE);
                viewHolder.minusButton.setVisibility(View.INVISIBLE);
                viewHolder.plusButton.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.selector_btn_add_grey));
            }
            // Display praised icon
            if (item.praisedNum > 0) {
                viewHolder.praisedLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.praisedLayout.setVisibility(View.GONE);
            }
            viewHolder.dishNumber.setText("0");
        } else {
            viewHolder.leftCircle.setVisibility(View.VISIBLE);
            viewHolder.middleBg.setVisibility(View.VISIBLE);
            viewHolder.praisedLayout.setVisibility(View.GONE);
            viewHolder.dishNumber.setVisibility(View.VISIBLE);

            // Number shown is 0
            if (viewHolder.dishNumber.getText().toString().trim().equals("0")) {
                fadeOutWithTranslate(viewHolder.leftCircle, viewHolder.middleBg.getWidth(),
                        viewHolder.minusButton);
                fadeInWithTranslate(viewHolder.middleBg, viewHolder.middleBg.getWidth());
            } else {
                // Number shown is above 0
                viewHolder.minusButton.setVisibility(View.VISIBLE);
            }
            // The number is replaced only after the check above, which needs the old value still
            // shown.
            viewHolder.dishNumber.setText(String.
                    valueOf(orderHelper.preorder.getDishNumCount(dishId)));
            ColorDrawable transparent = new ColorDrawable(context.getResources().
                    getColor(R.color.transparent));
            viewHolder.plusButton.setImageDrawable(transparent);
        }

        // Sold count
        if (item.soldCount > 0) {
            viewHolder.soldIcon.setVisibility(View.VISIBLE);
            viewHolder.soldText.setVisibility(View.VISIBLE);
            viewHolder.soldText.setText(formatSoldCount(item.soldCount));
        } else {
            viewHolder.soldIcon.setVisibility(View.GONE);
            viewHolder.soldText.setVisibility(View.GONE);
        }

        // Clearing the record means a later call without a new click goes to refreshAfterAdd.
        clearExpandedItem();
    }

    /**
     * Shortens a count for display. One digit prints as is, e.g. 7 gives "7". Two to four digits
     * keep only the leading digit, e.g. 45 gives "40+" and 3456 gives "3000+". Five or six digits
     * give ten-thousands with a W+ suffix, e.g. 123456 gives "12W+". Seven or more digits give
     * "100W+".
     */
    private String formatSoldCount(long soldCount) {
        String StringCount = String.valueOf(soldCount);
        int len = StringCount.length();

        if (len == 1) {
            StringCount = String.valueOf(soldCount);
            return StringCount;
        }

        if (len > 1 && len <= 4) {
            // Dividing by 10^(len-1), truncating and multiplying back zeroes all but the leading
            // digit: 3456 / 1000 truncates to 3, and 3 * 1000 = 3000.
            double basicCount = (int) (soldCount / Math.pow(10, len - 1));
            double displayCount = (int) (basicCount * Math.pow(10, len - 1));
            StringCount = String.valueOf((int)displayCount) + "+";
            return StringCount;
        }

        if (len > 4 && len <= 6) {
            // Drops the last four digits: 98765 gives 9.
            double displayCount = (int) (soldCount / Math.pow(10, 4));
            StringCount = String.valueOf((int) displayCount) + "W+";
            return StringCount;
        }

        if (len > 6) {
            // At least 1 million, show 100W+ only
            StringCount = "100W+";
            return StringCount;
        }

        return StringCount;
    }

    /**
     * Called by both click listeners before they ask the presenter to change the order, so
     * refreshExpandedItem knows which row to update.
     */
    public void setExpandedItem(int groupPos, int childPos, View convertView) {
        expandedView = convertView;
        expandedGroupPos = groupPos;
        expandedChildPos = childPos;
    }

    public void clearExpandedItem() {
        expandedView = null;
        expandedGroupPos = -1;
        expandedChildPos = -1;
    }

    /**
     * Animates values from 1 to 0 over 200 ms, but FadeOutUpdateListener sets alpha to one minus
     * the value, so the view is made visible and fades in. It is package-private because
     * ExpandEndListener calls it to chain the minus button's appearance.
     */
    void fadeOutView(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1f, 0F});
        animator.addListener(new ShowOnStartListener(this, view));
        animator.addUpdateListener(new FadeOutUpdateListener(this, view));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Drives values from 0 to 1 over 300 ms, so the view slides right by translateX while its
     * alpha drops to 0. HideOnEndListener then hides it and resets translation and alpha.
     */
    private void fadeInView(View view, int translateX) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0F, 1f});
        animator.addListener(new HideOnEndListener(this, view));
        animator.addUpdateListener(new SlideFadeUpdateListener(this, view, translateX));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Values run from 1 to 0, so TranslateInUpdateListener moves the view from translateX back to
     * 0, sliding it in from the right. ExpandEndListener shows the view first and afterwards
     * starts fadeOutView on next.
     */
    private void fadeOutWithTranslate(View view, int translateX, View next) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1f, 0F});
        animator.addListener(new ExpandEndListener(this, view, next));
        animator.addUpdateListener(new TranslateInUpdateListener(this, view, translateX));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Values run from 0 to 1, so the view slides from its place to translateX. RevealEndListener
     * hides next as this starts, then hides the moved view and puts its translation back to 0.
     */
    private void revealNextView(View view, int translateX, View next, View current) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0F, 1f});
        animator.addListener(new RevealEndListener(this, next, current, view));
        animator.addUpdateListener(new TranslateUpdateListener(this, view, translateX));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Scales the view horizontally from 0 to 1 around x = translate, which ShowAnimListener sets
     * as the pivot after making the view visible.
     */
    private void fadeInWithTranslate(View view, int translate) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0F, 1f});
        animator.addListener(new ShowAnimListener(this, view, translate));
        animator.addUpdateListener(new StretchUpdateListener(this, view));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Scales the view from 1 to 0 around x = translate. HideAnimListener then hides it, restores
     * the scale and gives button the grey add image.
     */
    private void fadeOutWithButtonReset(View view, int translate, ImageView button) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1f, 0f});
        animator.addListener(new HideAnimListener(this, view, translate, button));
        animator.addUpdateListener(new ShrinkUpdateListener(this, view));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Caches a row's child views in its tag, so binding and refreshExpandedItem avoid repeated
     * findViewById calls.
     */
    static class ViewHolder {
        SimpleDraweeView dishLogo;
        TextView dishName;

        ImageView plusButton;
        TextView cornerFlag;
        TextView dishMoney;

        ImageView minusButton;
        TextView dishNumber;

        ImageView soldIcon;
        TextView soldText;

        LinearLayout praisedLayout;
        ImageView praisedIcon;
        TextView praisedText;

        ImageView leftCircle;
        ImageView middleBg;
        ImageView rightCircle;
    }

}
