/*
 * WebView that, at the start of each touch, calls onScrollChanged with unchanged old and new
 * positions, so overrides of that method run with the current scroll offset before the touch is
 * handled normally.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class FixedWebView extends WebView {

	public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FixedWebView(Context context) {
		super(context);
	}

	public FixedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
			}
			return super.onTouchEvent(event);
		
	}
}
