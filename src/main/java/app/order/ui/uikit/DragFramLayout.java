/*
 * Frame layout that holds LabelView children, lets the user drag them by touch, and forces its own
 * height to scale times its width. Labels enter through addLabel or addSignLabel and are tracked
 * in labelViews, which the sign-type lookups and updates scan. On a down event
 * onInterceptTouchEvent picks the label under the finger and records the grab offset. Once a move
 * passes the touch slop it intercepts the gesture, and onTouchEvent moves the selected label and
 * clears the selection on up or cancel.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import va.dish.enums.SignTypes;
import va.dish.procimg.FoodPostSignItem;
import va.dish.utility.DensityUtil;
import va.order.util.LoggerHolder;

public class DragFramLayout extends FrameLayout {

	public DragFramLayout(Context context) {
		super(context);
		initTouchSlop();
	}
	
	public DragFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop();
	}
	
	public DragFramLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop();
	}
	
	public DragFramLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		initTouchSlop();
	}
	
	/**
	 * Paging touch slop in pixels; a move must exceed it before a drag takes over the gesture.
	 */
	private int touchSlop;
	public float scale = 1.0f;             //线性缩放
	public float offsetY;
	public float offsetX;
	/**
	 * setupPostion sets these to raw screen coordinates, then the intercept's down branch
	 * overwrites them with view-local ones.
	 */
	public float downY,downX;
	public LabelView selectedView;
	private boolean dragging;
	/**
	 * Only disableDrag writes this, so once cleared, dragging stays off for the life of the view.
	 */
	private boolean enabled = true;

	private void initTouchSlop() {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = this.getMeasuredWidth();
		// Height follows width: scale 1.0 and width 1080 give 1080, truncated by the int cast.
		float height = scale * width;
		setMeasuredDimension(width, (int)height);
		
	}

	public void setupPostion(View v, float rawX,float rawY){
		int[] labellParam = new int[2];
		v.getLocationOnScreen(labellParam);
		// Grab offset: the touch point minus the label's top-left corner on screen, kept so the
		// label does not jump to the finger during a move.
		this.offsetX = rawX - labellParam[0];
		this.offsetY = rawY - labellParam[1];
		this.downX = rawX;
		this.downY = rawY;
	}
	
	private ArrayList<LabelView> labelViews = new ArrayList<>();
	public void selectLabelAt(float rawX,float rawY){
		selectedView = null;
		int[] labellParam = new int[2];
		Rect target = new Rect();
		// Every label is tested and the last hit in list order wins, so a label added later beats
		// an overlapped earlier one; the strict comparisons mean a touch exactly on an edge
		// misses.
		for (LabelView v : labelViews) {
			v.getLocationOnScreen(labellParam);
			v.getGlobalVisibleRect(target);
			
			if (labellParam[0]<rawX && labellParam[1]<rawY && 
				rawX<labellParam[0]+v.getWidth() && rawY<labellParam[1]+v.getHeight()) {
				LoggerHolder.logWarn(rawX+"  "+rawY+"  "+labellParam[0]+"    "+labellParam[1]);
				selectedView = v;
				
				setupPostion(v,rawX,rawY);
			}
		}
	}
	
	public void removeLabel(LabelView label) {
		labelViews.remove(label);
		removeView(label);
	}
	
	public void removeAllLabels() {
		// Only tracked labels are removed; other children of the layout stay.
		for (LabelView label : labelViews) {
			removeView(label);
		}
		labelViews.clear();
	}
	
	public void setSignName(SignTypes type,String name){
		for (LabelView label : labelViews) {
			// Because of the break, only the first label with this type is renamed.
			if (label.getTagInfo().signType==type) {
				label.getTagInfo().signName = name;
				label.refreshText();
				break;
			}
		}
	}
	
	public String getSignName(SignTypes type){
		// Returns an empty string when no label has the type.
		String result = "";
		for (LabelView label : labelViews) {
			if (label.getTagInfo().signType==type) {
				result = label.getTagInfo().signName;
				break;
			}
		}
		return result;
	}

	public void addLabel(LabelView label,int x,int y,boolean animate){
		labelViews.add(label);
		label.moveTo(this, x, y,animate);
	}
	
	public void addSignLabel(FoodPostSignItem signItem,int index,boolean animate,OnClickListener l) {
		LabelView label = new LabelView(getContext());
		label.setTag(signItem.signType);
		label.setOnClickListener(l);
		
		// Before the first layout the width is 0, so the width from DensityUtil is used instead.
		int w = getWidth();
		if (w==0) {
			w = DensityUtil.getWidth();
		}
		// Both coordinates are fractions of the width: coordinateX 0.5 and coordinateY 0.25 at w
		// 1080 give x 540 and y 270.
		int x = (int) (signItem.coordinateX*w);
		int y = (int) (signItem.coordinateY*w);
		
		label.init(signItem,index);
		addLabel(label,x, y, animate);
	}
	
	public void updateSignItem(FoodPostSignItem signItem) {
		for (LabelView label : labelViews) {
			// Matches by reference on the tag set in addSignLabel and, unlike setSignName, updates
			// every matching label.
			if (label.getTag()!=null && label.getTag()==signItem.signType) {
				label.setTagInfo(signItem);
				label.refreshText();
			}
		}
	}
	
	public boolean hasSignType(SignTypes type) {
		boolean has = false;
		for (LabelView label : labelViews) {
			if ( label.getTagInfo().signType==type) {
				has = true;
				break;
			}
		}
		return has;
	}
	
	public ArrayList<LabelView> getLabelViews() {
		return labelViews;
	}
	
	public void disableDrag(){
		enabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return super.onInterceptTouchEvent(ev);
		}
		
		final int action = MotionEventCompat.getActionMasked(ev);
		switch(action){
        case MotionEvent.ACTION_DOWN : {
        	selectLabelAt(ev.getRawX(),ev.getRawY());
        	
        	LoggerHolder.logError(" mdrag"+selectedView+ev.getRawX());
        	
        	downX = ev.getX();
			downY = ev.getY();
            if (selectedView != null) {  
            	// Places the label so the finger keeps its grab offset, in view-local coordinates.
            	selectedView.moveTo((int)(ev.getX()-offsetX), (int)(ev.getY()-offsetY));
            	selectedView.invalidate();
            }
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            if (!dragging) {
	            // Distances are compared squared, which avoids a square root: with slop 16, a move
	            // of (10, 13) gives 269, which is at least 256, so the drag starts.
	            final float xDiff = ev.getX() - downX;
	            final float yDiff = ev.getY() - downY;
	
	            // Avoid dragging state when slop is not reached
	            if ((selectedView != null) &&
	                    ((xDiff * xDiff + yDiff * yDiff) >= touchSlop * touchSlop)) {
	                dragging = true;
	                // Returning true steals the rest of the gesture, so later events go to this
	                // view's onTouchEvent.
	                return true;
	            }
            }
            // falls through
        }
        case MotionEvent.ACTION_UP:

        case MotionEvent.ACTION_CANCEL: {
            // Reached on up, on cancel, and on any move that does not return above.
            dragging = false;
            break;
        }
		}
		
		return super.onInterceptHoverEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return super.onTouchEvent(ev);
		}
		
		final int action = MotionEventCompat.getActionMasked(ev);
		switch(action){
        case MotionEvent.ACTION_DOWN : {
            break;
        }
        case MotionEvent.ACTION_UP:

        case MotionEvent.ACTION_CANCEL: {
            if (selectedView != null) {
            	float x = ev.getRawX();
            	float y = ev.getRawY();
            	float lenX = x-downX;
            	float lenY = y-downY;
            	float len = (float) Math.sqrt(lenX*lenX+lenY*lenY);
            	if (len<15) {
            		
				}
            	// Releasing clears the selection and consumes the event whenever a label was held.
            	selectedView = null;
            	dragging = false;
				return true;
			}
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            if (selectedView != null) {  
            	selectedView.moveTo((int)(ev.getX()-offsetX), (int)(ev.getY()-offsetY));
            	selectedView.invalidate();
            	return true;
            }
            break;
        }
		}
		return super.onTouchEvent(ev);
	}
	
}
