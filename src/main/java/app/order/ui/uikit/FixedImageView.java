/*
 * Image view whose height is always its measured width times proportion. When the image is
 * clickable, it is tinted brighter while pressed by swapping a color-matrix filter on the
 * drawable.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import va.dish.sys.R;

public class FixedImageView extends ImageView {

	public FixedImageView(Context context) {
		super(context);
		// Views created in code default to a square; views from XML default to 0.6 when the
		// attribute is absent.
		proportion = 1f;
	}

	public FixedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public FixedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	public FixedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}
	
	public float proportion ;
	private void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedImage);
       
        // Reads index 0 of the FixedImage styleable, so the proportion must be the first attribute
        // declared there.
        proportion = a.getFloat(0, (float) 0.6);
        
        a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = this.getMeasuredWidth();
		// Example: proportion 0.6 and width 1000 give height 600.
		float height = proportion * width;
		setMeasuredDimension(width, (int)height);
		
	}
	
	public void setPropertion(float propertion) {
		// Layout is requested only when the value changes.
		if (this.proportion!=propertion) {
			this.proportion = propertion;
			requestLayout();
		}
	}
	
	/**
	 * Each RGB channel becomes 2*c - 50, so 100 turns into 150; alpha is multiplied by 5 before
	 * clamping.
	 */
	private static final float[] PRESSED_MATRIX = new float[]{
			2,0,0,0,-50,
			0,2,0,0,-50,
			0,0,2,0,-50,
			0,0,0,5,0
	};
	/**
	 * Identity matrix, leaving colors unchanged.
	 */
	private static final float[] NORMAL_MATRIX = new float[]{
			1,0,0,0,0,
			0,1,0,0,0,
			0,0,1,0,0,
			0,0,0,1,0
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable drawable =  getDrawable();
		if (drawable!=null && isClickable()) {
			// Down applies the pressed filter; up and cancel restore the normal one.
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				drawable.setColorFilter(new ColorMatrixColorFilter(PRESSED_MATRIX));
				// The same drawable is set again so the view picks up the new filter.
				setImageDrawable(drawable);
			}else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
				drawable.setColorFilter(new ColorMatrixColorFilter(NORMAL_MATRIX));
				setImageDrawable(drawable);
			}
			return super.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
