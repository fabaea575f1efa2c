/*
 * Builds a horizontal row of an icon and a text, keeps the sign item it shows, and places itself
 * in a FrameLayout through the left and top margins of its layout params. init must come before
 * refreshText or moveTo, because both read fields of tagInfo.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import va.dish.procimg.FoodPostSignItem;
import va.dish.sys.R;

/**
 * A sign label on a post image: an icon and the sign's name, placed by its top-left corner
 * inside a DragFramLayout.
 */
public class LabelView extends LinearLayout {

    ImageView icon;
    private TextView text;
    private FoodPostSignItem tagInfo;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(getResources().getColor(R.color.label_text));
        text.setBackgroundResource(R.drawable.shape_label_bg);
        addView(icon);
        addView(text);
    }

    public void init(FoodPostSignItem signItem, int iconRes) {
        tagInfo = signItem;
        icon.setImageResource(iconRes);
        refreshText();
    }

    public FoodPostSignItem getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(FoodPostSignItem signItem) {
        tagInfo = signItem;
    }

    public void refreshText() {
        text.setText(tagInfo.signName);
    }

    /** Adds the label to the layout at x, y; a label not on the left ends with its icon at x. */
    public void moveTo(FrameLayout parent, int x, int y, boolean animate) {
        // The label is added first so that getLayoutParams in layoutAt returns these FrameLayout
        // params. A label that already has a parent makes addView throw IllegalStateException.
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A left label takes x, y as its top-left at once. For any other label the placement is
        // posted to run later on the UI thread, with x and y handed to LabelOffsetTask.
        if (tagInfo.isLeft())
            layoutAt(x, y);
        else
            post(new LabelOffsetTask(this, x, y));
        if (animate)
            startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
    }

    /**
     * Moves a label that is already added, straight away and without posting, whichever side it is
     * on.
     */
    public void moveTo(int x, int y) {
        layoutAt(x, y);
    }

    /**
     * The cast requires the parent to be a FrameLayout. For example, x 40 and y 120 put the label
     * 40 px from the parent's left and 120 px from its top.
     */
    void layoutAt(int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
    }
}
