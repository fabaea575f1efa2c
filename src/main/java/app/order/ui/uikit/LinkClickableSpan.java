/*
 * Clickable span that draws underlined text in the red_comment color and forwards clicks to a
 * supplied listener.
 */
package app.order.ui.uikit;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

public class LinkClickableSpan extends ClickableSpan implements
        View.OnClickListener {
    private final View.OnClickListener listener;

    public LinkClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read from the application's resources on every redraw. Because
        // super.updateDrawState is not called, only the color and underline are set.
        ds.setColor(VAAppAplication.getInstance().getResources()
                .getColor(R.color.red_comment));
        ds.setUnderlineText(true);
    }
}
