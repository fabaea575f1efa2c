/*
 * Clickable text span that draws its text in a fixed color with no underline and forwards clicks
 * to a supplied listener. Its pressed flag switches a background between the highlight color and
 * 0xeeeeee.
 */
package app.order.ui.uikit;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点的时候改变背景
 */
public class ColorClickableSpan extends ClickableSpan implements
        View.OnClickListener {
    private View view;
    private int textColor;
    private int highlightColor;
    private final View.OnClickListener listener;
    private boolean pressed;

    public ColorClickableSpan(View view, int textColor, int highlightColor,
            View.OnClickListener listener) {
        this.view = view;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.listener = listener;
    }

    public ColorClickableSpan(View view, int textColor, View.OnClickListener listener) {
        this.view = view;
        this.textColor = textColor;
        // With this constructor the pressed and unpressed states both use 0xeeeeee.
        highlightColor = 0xeeeeee;
        this.listener = listener;
    }

    /**
     * Only stores the flag. The color changes the next time the text is redrawn and
     * updateDrawState runs.
     */
    public void setPressed(boolean isSelected) {
        this.pressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        // Without a host view the background is painted behind the span's own text. With a host
        // view, the whole view's background is set instead.
        if (view == null) {
            ds.bgColor = pressed ? highlightColor : 0xeeeeee;
        } else {
            view.setBackgroundColor(pressed ? highlightColor : 0xeeeeee);
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
