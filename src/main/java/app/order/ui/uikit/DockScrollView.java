/*
 * ScrollView that reports its current vertical scroll offset to a listener on every touch event
 * and, when a finger lifts, posts a delayed message to a DockScrollHandler bound to this view.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DockScrollView extends ScrollView {

	public DockScrollView(Context context) {
		this(context,null);
	}
	
	public DockScrollView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	Handler handler =  new DockScrollHandler(this);
	OnScrollListener scrollListener ;
	
	int lastScrollY;
	public  void setOnScrollListener(OnScrollListener onScrollListener){
		scrollListener = onScrollListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			lastScrollY = this.getScrollY();
			scrollListener.onScroll(lastScrollY);
		}
		
		switch(ev.getAction()){
		case MotionEvent.ACTION_UP:
			// Sent 5 ms after the lift; the raw action is compared, so secondary-pointer lifts do
			// not match.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		
		return super.onTouchEvent(ev);
	}


	
	
	public DockScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public  interface OnScrollListener{
		void onScroll(int offsetY);
	}
}
