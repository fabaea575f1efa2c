/*
 * A horizontal multi-position slider view. It draws each label from the positions list above an
 * evenly spaced point bitmap on a background track, with a cursor bitmap the user can drag or tap.
 * On release the cursor snaps to the nearest position. The constructors call loadBitmaps, which
 * fixes sideInset, centerY and totalHeight. onMeasure builds trackRect and trackWidth from those
 * values, and both onDraw and onTouch rely on them. Cursor state (dragging, touchX, cursorX,
 * animating, selectedIndex) is shared between touch handling, drawing and animateTo, which
 * schedules a timer-driven SwitchAnimTask.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Timer;

import va.dish.sys.R;

public class MutiSwitch extends View implements View.OnTouchListener {

	private final int stateIdle = 1;
	private final int stateActive = 2;
	
	private Rect measuredBounds;
	private Rect trackRect;

	private boolean dragging = false;	
	private float touchX;
	
	private int spacing;
	private int lastX;

	private int fillColor;
	
	private int downX;
	
	float cursorX;
	
	/**
	 * Static, so every instance splits a snap animation into the same number of steps.
	 */
	private static int animationSteps = 160;
	
	boolean animating = false;
	int selectedIndex = 0;
	private int measuredHeight;
	private int trackWidth;
	private int bgHeight;
	private Bitmap bgBitmap;
	private Bitmap cursorBitmap;
	private Bitmap pointBitmap;
	private Context context;
	
	private int cursorWidth;
	private int cursorHeight;
	
	
	private int pointHeight;
	private int pointWidth;
	private int sideInset;
	private int centerY;
	private int totalHeight;
	
	/**
	 * Pixels reserved above the bitmaps; label baselines sit 10 px above this line.
	 */
	private int topMargin = 60;
	
	private List<String> positions;
	private Paint selectedPaint;
	private Paint normalPaint;
	
	private int selectedTextSize;
	private int normalTextSize;
	
	public MutiSwitch(Context context) {
		super(context);
		this.context = context;
		init();
		initPaints();
		
	}
	
	/**
	 * Both constructors create the paints.
	 */
	public MutiSwitch(Context context, AttributeSet attr){
		super(context, attr);
		this.context = context;
		init();
		initPaints();
		
	}
	
	private void init(){
		setOnTouchListener(this);
		
		loadBitmaps(R.drawable.switch_main_bg, R.drawable.switch_cusor, R.drawable.switch_point_bg);
	}
	
	public void setPaintColor(int color){
		this.selectedPaint.setColor(color);
	}
	
	public void setPositons(List<String> positions){
		this.positions = positions;
	}
	
	protected void loadBitmaps(int resBg, int resMovingPoints, int resSelectedPoint){
		
		bgBitmap = BitmapFactory.decodeResource(getResources(), resBg);
		cursorBitmap = BitmapFactory.decodeResource(getResources(), resMovingPoints);
		pointBitmap = BitmapFactory.decodeResource(getResources(), resSelectedPoint);
		
		this.bgHeight = bgBitmap.getHeight();
		this.cursorWidth = cursorBitmap.getWidth();
		this.cursorHeight = cursorBitmap.getHeight();
		this.pointHeight = pointBitmap.getHeight();
		this.pointWidth = pointBitmap.getWidth();
		
		// Uses half of the wider bitmap plus 30 px, so the end points and the cursor stay inside
		// the view; for example, point 40 px and cursor 60 px wide give 30 + 30 = 60.
		int sideInset = 0;
		if(this.pointWidth >= this.cursorWidth){
			sideInset = this.pointWidth/2;
		}else{
			sideInset = this.cursorWidth/2;
		}
		
		sideInset += 30;
		
		this.sideInset = sideInset;
		
		// Centres the row on the taller of point and cursor, pushed down by topMargin.
		int centerY = 0;
		if(this.pointHeight >= this.cursorHeight){
			centerY = this.pointHeight/2 + topMargin;
		}else{
			centerY = this.cursorHeight/2 + topMargin;
		}
		
		this.centerY = centerY;
		
		int totalHeight = 0;
		if(this.pointHeight >= this.cursorHeight){
			totalHeight = this.pointHeight + topMargin;
		}else{
			totalHeight = this.cursorHeight + topMargin;
		}
		
		this.totalHeight = totalHeight;
	}
	
	private void initPaints(){
		selectedPaint = new Paint();
		normalPaint = new Paint();
		
		selectedPaint.setColor(this.getResources().getColor(R.color.vip_dark));
		normalPaint.setColor(this.getResources().getColor(R.color.vip_light));
		
		// Converts dp to pixels here, so the sizes follow screen density.
		selectedTextSize = dpToPx(context, 14); 
		normalTextSize = dpToPx(context, 12);
		
		this.selectedPaint.setTextSize(selectedTextSize);
		this.normalPaint.setTextSize(normalTextSize);
	}
	
	/**
	 * 
	 * @param startPos start from 0
	 */
	public void setStartPos(int startPos){
		this.selectedIndex = startPos;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		
		// Each position's x divides by size - 1, so a single entry would divide by zero; with null
		// or fewer than two positions nothing is drawn.
		if(positions == null || positions.size() < 2){
			return;
		}
		
		canvas.drawBitmap(bgBitmap, null, this.trackRect,  selectedPaint);
				
		
		for(int i = 0; i < positions.size(); i++){
			
			// text is shifted left by an estimate of its width derived from the byte length
			if(this.selectedIndex == i){
				float width = 0.0f;
				float words = ((float)positions.get(i).getBytes().length)/6;
				width = words * selectedTextSize;
				
				// Position x is trackWidth * i / (n - 1) + sideInset in integer maths; with
				// trackWidth 600 and 4 labels that gives 0, 200, 400 and 600 plus the inset. The
				// label is then shifted left by an estimate of (bytes / 6) * textSize, so 3 bytes
				// at size 28 shift it by 14 px.
				canvas.drawText(positions.get(i), trackWidth * i / (positions.size() - 1) + sideInset - width, topMargin - 10, selectedPaint);
			}else{
				float width = 0.0f;
				float words = ((float)positions.get(i).getBytes().length)/6;
				width = words * normalTextSize;
				
				canvas.drawText(positions.get(i), trackWidth * i / (positions.size() - 1) + sideInset - width,
						topMargin - 10, normalPaint);
			}
			
			canvas.drawBitmap(pointBitmap, trackWidth * i / (positions.size() - 1) + sideInset - pointWidth/2, centerY - pointHeight/2, selectedPaint);	
		}		
	
		float cursorPos = sideInset;		
				
		// While dragging, the finger x is also copied to cursorX, so a snap animation starts from
		// where the cursor was let go. While animating, cursorX is drawn as it currently stands.
		// Otherwise the cursor sits on selectedIndex.
		if(dragging){
			cursorPos = touchX;
			cursorX = touchX;
		}else if(animating){
			cursorPos = cursorX;
		}else{
			cursorPos = trackWidth * selectedIndex/(positions.size() - 1) + sideInset;
		}	
		
		// Keeps the cursor between the first and last point even when the finger goes past the
		// track ends.
		float minCursorPos = sideInset;
		float maxCursorPos = getWidth() - sideInset;
		if(cursorPos < minCursorPos){
			cursorPos = minCursorPos;
		}else if(cursorPos > maxCursorPos){
			cursorPos = maxCursorPos;
		}
		
		canvas.drawBitmap(cursorBitmap, cursorPos - cursorWidth /2, centerY - cursorHeight/2, selectedPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {

		int measuredHeight = measureHeight(heightMeasureSpec);
		int measuredWidth = measureWidth(widthMeasureSpec);
		
		// The height is always totalHeight, whatever the height spec asks for.
		setMeasuredDimension(measuredWidth, totalHeight);		
		this.measuredBounds = new Rect(0, 0, measuredWidth, totalHeight);		
		// The track runs from sideInset to width - sideInset and is bgHeight tall, centred on
		// centerY.
		this.trackRect = new Rect(sideInset, centerY - this.bgHeight/2 , measuredWidth - sideInset, centerY + this.bgHeight/2);
		this.measuredHeight = this.measuredBounds.height();
		this.trackWidth = this.trackRect.width();
	}
	
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else {
			result = 500;
		}
		return result;
	}

	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// An UNSPECIFIED spec falls back to 500 px.
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else {
			result = 500;
		}
		return result;
	}
	

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		boolean handled = false;
		// While a snap is running, or with fewer than two positions, the event is consumed and
		// nothing changes.
		if(animating || positions == null || positions.size() < 2){
			handled = true;
		}else{
			if(!dragging){
				// Rebuilds the cursor's resting x from selectedIndex, so the hit test below
				// matches where the cursor is drawn.
				cursorX = trackWidth * selectedIndex/(positions.size() - 1) + sideInset;
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(event.getX() > this.getWidth() || event.getY() > this.getHeight()){
					return handled;
				}
				
				// A drag starts only when the touch lands within the cursor bitmap's horizontal
				// extent.
				if(event.getX() < cursorX + cursorWidth/2 && event.getX() > cursorX - cursorWidth/2){
					dragging = true;
				}
				touchX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				break;
			// Runs after a drag and also after a plain tap, so tapping near a point selects it.
			// The first point within half a unit of the release x wins; with trackWidth 600 and 4
			// positions the half unit is 600 / 2 / 3 = 100. A release farther than that beyond
			// either end matches no point and keeps selectedIndex.
			case MotionEvent.ACTION_UP:
				dragging = false;
				
				for(int i = 0; i < positions.size(); i++){
					float leftPos = trackWidth * i / (positions.size() - 1) + sideInset;
					float gap = Math.abs(leftPos - event.getX());
					float semiOfUnit = trackWidth / 2 / (positions.size() - 1);
					
					if(gap <= semiOfUnit){
						selectedIndex = i;
						animateTo(selectedIndex, true);
						break;
					}
				}
				
				break;
			}		
			
			invalidate();
			handled = true;
		}
		return handled;
	}

	/**
	 * Spreads the distance from cursorX to the target evenly over animationSteps timer ticks, one
	 * tick per millisecond; for example, 200 px gives 1.25 px per step. With no distance it clears
	 * animating at once and, if a listener is set and animate is true, sends message 2 to handler.
	 */
	private void animateTo(int selectedIndex, boolean animate) {
		
		animating = true;
		float startX = cursorX;
		float endX = trackWidth * selectedIndex/(positions.size() - 1) + sideInset;
		float diff = endX - startX;
		int steps = animationSteps;
		float velocity = diff / steps;

		if(diff != 0){
			Timer timer = new Timer();
			timer.schedule(new SwitchAnimTask(this, velocity, steps, timer, animate), 0, 1);
		}else{	
			animating = false;
			if(movingListener != null && animate){
				Message message = handler.obtainMessage(2);
				handler.sendMessage(message);
			}
		}
	}
	
	OnPositionChangeListener movingListener;
	
	/**
	 * Does nothing when pos already equals selectedIndex. Otherwise it animates from the current
	 * cursorX.
	 */
	public void setSelectionPos(int pos, boolean animate){
		if(pos != this.selectedIndex){
			this.selectedIndex = pos;		
			animateTo(selectedIndex, animate);
		}
	}
	
	Handler handler = new SwitchHandler(this);
	
	private int dpToPx(Context context, float dp) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adds 0.5 before truncating to round; for example, 14 dp at density 2.0 gives 28.
	    int pixels = (int) (dp * scale + 0.5f);
	    
	    return pixels;
	}
	
	public void setOnMovingLister(OnPositionChangeListener movingListener){
		this.movingListener = movingListener;
	}
	
	public interface OnPositionChangeListener {
		public void onPositionChanged(int selectedPos);
	}
	
	private boolean enabled = true;
	
	/**
	 * Claims any event the listener leaves unhandled, so the view stays the target for the rest of
	 * the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

}
