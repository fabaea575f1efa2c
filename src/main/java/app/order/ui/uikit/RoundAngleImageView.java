/*
 * Draws an ImageView with its four corners cut to quarter-ellipses. draw renders the normal view
 * into a fresh offscreen ARGB bitmap. Each corner routine then erases the wedge between a view
 * corner and an arc, and the finished bitmap is copied to the real canvas. The wedge paint uses
 * DST_OUT, so it removes pixels already drawn instead of adding color. init converts the corner
 * size to pixels once per construction, and every corner routine combines those sizes with the
 * current width and height.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {

	/**
	 * Starts in density-independent units and init multiplies it by density, so 4 at density 2.0
	 * becomes 8 px; each corner arc's bounding box is twice this size.
	 */
	private int cornerWidth = 4;
	private int cornerHeight = 4;
	private Paint cornerPaint;
	private Paint bitmapPaint;

	public RoundAngleImageView(Context context) {
		super(context);
		init(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		cornerWidth = (int) (cornerWidth * displayMetrics.density);
		cornerHeight = (int) (cornerHeight * displayMetrics.density);

		cornerPaint = new Paint();
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		// With DST_OUT the destination survives only where the source is transparent, so the
		// opaque white fill clears the wedge to transparency and the white itself never shows.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// A view with zero width or height is drawn directly, because createBitmap rejects a zero
		// dimension; a new bitmap is allocated on every draw.
		if (getWidth() <= 0 || getHeight() <= 0) {
			super.draw(canvas);
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap);
		super.draw(canvas2);
		// The corners must be cut after super.draw has painted the content into the bitmap, or
		// there would be nothing yet to erase.
		drawTopLeft(canvas2);
		drawTopRight(canvas2);
		drawBottomLeft(canvas2);
		drawBottomRight(canvas2);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		bitmap.recycle();
	}

	private void drawTopLeft(Canvas canvas) {
		Path p = new Path();
		p.moveTo(0, cornerHeight);
		p.lineTo(0, 0);
		p.lineTo(cornerWidth, 0);
		RectF r = new RectF(0, 0, cornerWidth * 2, cornerHeight * 2);
		// Starting at (cornerWidth, 0), the arc sweeps from the top of the 2w×2h ellipse box back
		// to its left point (0, cornerHeight); the other corners build the same wedge with
		// mirrored boxes and angles.
		p.arcTo(r, -90, -90);
		p.close();
		canvas.drawPath(p, cornerPaint);
	}

	private void drawBottomLeft(Canvas canvas) {
		Path p = new Path();
		p.moveTo(0, getHeight() - cornerHeight);
		p.lineTo(0, getHeight());
		p.lineTo(cornerWidth, getHeight());
		RectF r = new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2
				+ 0, getHeight());
		p.arcTo(r, 90, 90);
		p.close();
		canvas.drawPath(p, cornerPaint);
	}

	private void drawBottomRight(Canvas canvas) {
		Path p = new Path();
		p.moveTo(getWidth() - cornerWidth, getHeight());
		p.lineTo(getWidth(), getHeight());
		p.lineTo(getWidth(), getHeight() - cornerHeight);
		RectF r = new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2,
				getWidth(), getHeight());
		p.arcTo(r, 0, 90);
		p.close();
		canvas.drawPath(p, cornerPaint);
	}

	private void drawTopRight(Canvas canvas) {
		Path p = new Path();
		p.moveTo(getWidth(), cornerHeight);
		p.lineTo(getWidth(), 0);
		p.lineTo(getWidth() - cornerWidth, 0);
		RectF r = new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), cornerHeight * 2 + 0);
		p.arcTo(r, -90, 90);
		p.close();
		canvas.drawPath(p, cornerPaint);
	}
}
