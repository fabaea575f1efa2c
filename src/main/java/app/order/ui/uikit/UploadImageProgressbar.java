/*
 * Upload status bar drawn over a FrameLayout: a thumbnail on the left, a filled rectangle growing
 * across the width while uploading, and a status text to the right of the thumbnail. The state
 * field drives dispatchDraw. In update state each frame advances progress, fills that fraction of
 * the width, draws the uploading text with a shader whose colour edge follows the fill, and
 * re-posts a redraw every 20 ms. This continues until updateProgress sees the fill reach full
 * width and calls setSuccess. setFail shows a hint layout whose re-upload and hide buttons are
 * found on inflation, and attaching or detaching resets the progress to zero.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;

public class UploadImageProgressbar extends FrameLayout
{
    public int textColor;
    public Paint paint;
    /**
     * View size is cached from measuring and size changes; progressWidth is the fill drawn last,
     * which updateProgress compares with viewWidth.
     */
    private int drawLeft, viewWidth, drawTop, viewHeight, progressWidth;
    /**
     * Fraction of the width to fill; setStart resets it to 0, setSuccess sets it to 1, and in
     * update state dispatchDraw grows it every frame.
     */
    private float progress;
    private ColorDrawable background;
    private LinearGradient gradient;
    /**
     * In start state only the children and the top divider line are drawn.
     */
    ImageState state = ImageState.start;
    private Matrix matrix;
    private TextPaint textPaint;
    private Layout uploadingLayout, successLayout;
    ImageView photoView;

    /**
     * These three are found by id in onFinishInflate, so they are set only when the view is
     * inflated with those children; setFail, updateProgress and the two listener setters rely on
     * them.
     */
    private LinearLayout hintLayout;
    View reUploadView;
    View hideView;

    public UploadImageProgressbar(Context context)
    {
        super(context);
        initView();
    }

    public UploadImageProgressbar(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        initView();
    }

    public UploadImageProgressbar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public UploadImageProgressbar(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    /**
     * Shared by every constructor. It builds the fill paint in text_significant colour, adds a
     * 32dp thumbnail 16dp from the left and vertically centred, and prepares the text paint and
     * both text layouts.
     */
    private void initView()
    {
        textColor = getContext().getResources().getColor(R.color.text_significant);
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        photoView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(32));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = DensityUtil.dip2px(16);
        addView(photoView, params);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(DensityUtil.sp2px(getContext(), 14));

        // Both texts are laid out once here, each exactly as wide as its measured text.
        uploadingLayout = createLayout("正在发布中...");
        successLayout = createLayout("发布成功");

        gradient = new LinearGradient(0, 0, 0, 0,
                new int[]{0xFFFFFFFF, 0xFF333333},
                new float[]{0, 0.5f},
                Shader.TileMode.CLAMP);
        // Both layouts share textPaint, so whichever shader was set last also colours the success
        // text; dispatchDraw replaces this placeholder on every update frame.
        textPaint.setShader(gradient);
        matrix = new Matrix();
        // Colour of the 1 px line drawn across the top edge.
        background = new ColorDrawable(Color.parseColor("#B3B3B3"));
    }

    public ImageView getPhotoImageView()
    {
        return photoView;
    }

    /**
     * The layout width equals the measured text advance, so the text fits on one line at this text
     * size.
     */
    private Layout createLayout(CharSequence text)
    {
        int length = (int)textPaint.measureText(text.toString());
        Rect textRect = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), textRect);
        return new StaticLayout(text, textPaint, length, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    }

    /**
     * getWidth and getHeight here reflect the last layout, not this measure pass; onSizeChanged
     * later sets the same fields from the new size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }


    /**
     * reUploadView is only assigned in onFinishInflate.
     */
    public void setOnReUploadClickListner(OnClickListener listener)
    {
        reUploadView.setOnClickListener(listener);
    }

    public void setHideIbClick(OnClickListener listener)
    {
        hideView.setOnClickListener(listener);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        hintLayout = (LinearLayout)findViewById(R.id.progress_hint_layout);
        reUploadView = findViewById(R.id.ib_reupload);
        hideView = findViewById(R.id.ib_hide);
    }

    /**
     * Each attach starts from an empty fill; the state itself is left unchanged.
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        setStart();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        setStart();
        super.onDetachedFromWindow();
    }

    /**
     * In update state, dispatchDraw keeps adding its own increments on top of the value set here.
     */
    public void setProgress(final float progress)
    {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // Progress grows by 0.0015 per frame below 0.6 and by 0.0025 from there on: about 400
        // frames to reach 0.6, then 160 more to reach 1.0.
        if(state == ImageState.update)
        {
            progress = progress < 0.6 ? progress+0.0015f : progress+0.0025f;
            // E.g. progress 0.5 on a 400 px bar fills 200 px.
            progressWidth = (int)(viewWidth * progress);
            canvas.save();
            canvas.drawRect(0, 0, progressWidth, viewHeight, paint);
            canvas.restore();
        }

        // The fill is drawn before the children so the thumbnail sits on top of it.
        super.dispatchDraw(canvas);

        int save = canvas.save();

        int textPivotX = photoView.getRight() + DensityUtil.dip2px(8);
        // Both texts are single lines in the same paint, so the uploading layout's height centres
        // either one vertically.
        int textPivotY = (viewHeight - uploadingLayout.getHeight()) / 2;

        canvas.translate(textPivotX, textPivotY);
        if (state == ImageState.success)
        {
            successLayout.draw(canvas);
        } else if (state == ImageState.update)
        {
            // The gradient starts at the fill's right edge, shifted into the translated text
            // coordinates. Stops at 0 and 0.0001 switch colour almost at once there, so text over
            // the fill takes the first colour and the rest takes the second.
            LinearGradient gradient = new LinearGradient(progressWidth - textPivotX, 0, viewWidth, 0, new int[]{0xFFFFFFFF, 0xFF333333}, new float[]{0, 0.0001f}, Shader.TileMode.CLAMP);
            textPaint.setShader(gradient);
            uploadingLayout.draw(canvas);
            // Re-posting keeps the animation running only while in update state.
            postInvalidateDelayed(20);
        }

        canvas.restoreToCount(save);

        // A 1 px line across the top edge, drawn after the children so it stays visible.
        background.setBounds(0, 0, viewWidth, 1);
        background.draw(canvas);

        // Checking after drawing lets the full-width frame appear before the switch to success.
        updateProgress();
    }

    private void updateProgress()
    {
        if(state == ImageState.update)
        {
            // Once the fill covers the width, it is clamped and switched to success; setSuccess
            // ignores this if the state is already success or fail.
            if (progressWidth >= viewWidth)
            {
                progressWidth = viewWidth;
                setSuccess();
            }
            else if(progressWidth > 0 && progressWidth <= viewWidth)
                state = ImageState.update;

            // A fail hint left from an earlier attempt is hidden once uploading draws again.
            if(hintLayout.getVisibility() == View.VISIBLE)
            {
                hintLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setSuccess()
    {
        // Success is never entered from fail, and a repeat call does not post a second
        // HideProgressRunnable.
        if(state != ImageState.success && state != ImageState.fail)
        {
            progress = 1f;
            state = ImageState.success;
            invalidate();
            // HideProgressRunnable runs with this view 2200 ms later.
            this.postDelayed(new HideProgressRunnable(this),2200);
        }
    }

    public void setUpdate()
    {
        state = ImageState.update;
        invalidate();
    }

    public void setFail()
    {
        // In fail state dispatchDraw draws neither fill nor text, so the hint layout carries the
        // status.
        state = ImageState.fail;

        hintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets only the fill amounts, not the state, so a view still in update restarts from zero on
     * its next frame.
     */
    public void setStart()
    {
        progress = 0;
        progressWidth = 0;
    }

    public float getProgress()
    {
        return progress;
    }

    public enum ImageState
    {
        update, start, success, fail
    }
}
