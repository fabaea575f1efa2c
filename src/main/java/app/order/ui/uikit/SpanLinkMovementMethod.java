/*
 * Movement method that gives ColorClickableSpan links a pressed look while a finger is on them,
 * and fires their click only when released over the same span. Down finds the span under the
 * touch, marks it pressed and selects its text. Moving off the span cancels the press. Up or
 * cancel passes the event to LinkMovementMethod only while a span is still active, then clears the
 * selection.
 */
package app.order.ui.uikit;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod
{
    /**
     * The span pressed by the current gesture, or null once the finger has left it; it carries
     * state across the down, move and up events of one touch sequence.
     */
    private ColorClickableSpan activeSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activeSpan = findClickableSpan(widget, buffer, event);
            if (activeSpan != null)
            {
                activeSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            ColorClickableSpan currentSpan = findClickableSpan(widget, buffer, event);
            if (activeSpan != null && currentSpan != activeSpan)
            {
                activeSpan.setPressed(false);
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
        } else
        {
            if (activeSpan != null)
            {
                activeSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            activeSpan = null;
            Selection.removeSelection(buffer);
        }
        // Returning true on every path consumes each event, so the TextView's own touch handling
        // never sees these touches.
        return true;
    }

    private ColorClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event)
    {
        // Converts the touch point to layout coordinates by removing padding and adding scroll;
        // e.g. x 50 with 10 px left padding and no scroll becomes 40.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width range at off returns the spans covering that character; if spans overlap,
        // the first one returned wins.
        ColorClickableSpan[] link = spannable.getSpans(off, off, ColorClickableSpan.class);
        ColorClickableSpan span = null;
        if (link.length > 0)
        {
            span = link[0];
        }
        return span;
    }
}
