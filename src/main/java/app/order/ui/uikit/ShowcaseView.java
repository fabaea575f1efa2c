/*
 * A full-size FrameLayout overlay that dims the screen and shows hint content, optionally cutting
 * a transparent rounded rect or circle to spotlight one area. Builder creates the view at once,
 * applies settings to it, and build adds it to the activity's content frame or decor view at a
 * child index and makes it visible. Dismissal is stored in shared preferences under keyPrefix plus
 * the id: shouldShow reads it with a default of true, and markDismissed writes false. Tapping the
 * default button, or anywhere on the overlay once a Builder content setter has run, marks the id
 * dismissed and hides the overlay.
 */
package app.order.ui.uikit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import va.dish.sys.R;
import va.order.util.PrefsUtil;

/** 使用者须注意避免重复使用相同的key */
public class ShowcaseView extends FrameLayout {

    Path clearPath;
    Paint clearPaint;
    PorterDuffXfermode clearXfermode;

    float circleX;
    float circleY;
    float circleRadius;
    OnClickListener hideListener;
    /**
     * Selects the layered drawing path in dispatchDraw; setCircle and a non-null setClearRectF
     * turn it on, and a null rect turns it off.
     */
    boolean hasClearArea;
    private View contentView;
    /**
     * When non-null it wins over the circle, so a circle set later is not drawn until the rect is
     * reset to null.
     */
    private RectF clearRect;
    /**
     * Zero until set; ids of zero or below are never written to preferences and make Builder.build
     * throw.
     */
    private long showcaseId;

    private static final int saveFlags = Canvas.MATRIX_SAVE_FLAG |
            Canvas.CLIP_SAVE_FLAG |
            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
            Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    /**
     * ARGB with alpha 0xd9 (217 of 255), a mostly opaque black dim.
     */
    public static final int overlayColor = 0xd9000000;
    public static final int cornerRadius = 4;

    private ImageView iconView;
    private TextView knowButton;
    private TextView hintView;

    public ShowcaseView(Context context) {
        super(context);
        init(context);
    }

    public ShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ShowcaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShowcaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_showcaseview, this, false);
        addView(contentView);
        iconView = (ImageView) findViewById(R.id.iv_showcase);

        hintView = (TextView) findViewById(R.id.tv_showcase);

        knowButton = (TextView) findViewById(R.id.tv_btn_know);
        // The default button dismisses and hides but never calls hideListener; only the click
        // handlers installed by the Builder's content setters call it.
        knowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showcaseId > 0) {
                    markDismissed(showcaseId);
                }
                hide();
            }
        });
        // Makes the overlay consume taps so they do not reach the views beneath it.
        setClickable(true);
        clearPath = new Path();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        // CLEAR sets every covered pixel to fully transparent, whatever the paint color.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setColor(0);
        clearPaint.setXfermode(clearXfermode);
    }

    public void show() {
        markDismissed(getShowcaseId());
    }

    /**
     * An index of -1, as set by useWindowContainer, appends the overlay as the last and topmost
     * child.
     */
    private static void attach(ShowcaseView showcaseView, ViewGroup container, int index) {
        container.addView(showcaseView, index);
        showcaseView.makeVisible();
    }

    /**
     * Returns true when nothing is stored yet; id 12, for example, reads the key showcase12 in the
     * showcase_internal preferences.
     */
    public static boolean shouldShow(long showcaseId) {
        return PrefsUtil.getBooleanPref(prefsName, keyPrefix + showcaseId, true);
    }

    public static void markDismissed(long showcaseId) {
	    PrefsUtil.putPref(prefsName, keyPrefix + showcaseId, false);
    }

    public void setShowcasId(long showcaseId) {
        this.showcaseId = showcaseId;
    }

    public long getShowcaseId() {
        return showcaseId;
    }

    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    public void setOnHideListener(OnClickListener onHideListener) {
        this.hideListener = onHideListener;
    }

    /**
     * Only sets GONE: the view stays attached to its container and hideListener is not invoked
     * here.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void setHinitText(String text) {
        hintView.setText(text);
    }

    public void setIconReSource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Hides the default inflated layout so that a custom view added through the Builder is the
     * only content shown.
     */
    public void hideContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layerId = 0;
        if (hasClearArea) {
            // Draw on an offscreen layer so the clear paint cuts a transparent hole into the overlay
            layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);
            clearPath.reset();
            // Order matters: overlay color, then children, then the clear shape, so the hole also
            // erases any child content it overlaps; restoreToCount then composites the layer onto
            // the real canvas.
            canvas.drawColor(overlayColor);
            super.dispatchDraw(canvas);

            if (clearRect != null) {
                // The corner radius here is a literal 4 px and is not scaled by density.
                canvas.drawRoundRect(clearRect, 4, 4, clearPaint);
            } else if (circleRadius > 0) {
                canvas.drawCircle(circleX, circleY, circleRadius, clearPaint);
            }
            canvas.restoreToCount(layerId);
        } else {
            canvas.drawColor(overlayColor);
            super.dispatchDraw(canvas);
        }
    }

    public void setClearRectF(RectF rect) {
        clearRect = rect;
        // A null rect turns clearing off entirely, even if a circle was set earlier.
        if (rect == null) {
            hasClearArea = false;
        } else {
            hasClearArea = true;
        }
        invalidate();
    }


    public void setCircle(float x, float y, float radius) {
        circleX = x;
        circleY = y;
        circleRadius = radius;
        // A radius of zero still enables the layered path but cuts no hole.
        hasClearArea = true;
        invalidate();
    }

    /**
     * Collects settings on a ShowcaseView created immediately in the constructor; nothing is
     * attached or shown until build.
     */
    public static class Builder {
        final ShowcaseView showcaseView;
        private final Activity activity;
        private ViewGroup container;
        private int childIndex;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new ShowcaseView(activity);
            container = (ViewGroup) activity.findViewById(android.R.id.content);
            // By default the overlay goes after all current children of the activity's content
            // frame, so it draws on top of them.
            childIndex = container.getChildCount();
        }

        public ShowcaseView build() {
            // build does not consult shouldShow, so it attaches the overlay even for an id already
            // marked dismissed.
            if (showcaseView.getShowcaseId() <= 0) {
                throw new IllegalArgumentException("id can't be 0");
            } else {
                attach(showcaseView, container, childIndex);
                return showcaseView;
            }
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            showcaseView.setOnClickListener(onClickListener);
            return this;
        }


        public Builder setOnHideListener(OnClickListener onHideListener) {
            showcaseView.setOnHideListener(onHideListener);
            return this;
        }

        public Builder setHintText(String text) {
            showcaseView.setHinitText(text);
            return this;
        }

        public Builder setIcon(int resId) {
            showcaseView.setIconReSource(resId);
            return this;
        }


        public Builder setContainer(ViewGroup container, int childIndex) {
            this.container = container;
            this.childIndex = childIndex;
            return this;
        }

        public Builder setShowcaseId(long showcaseId) {
            showcaseView.setShowcasId(showcaseId);
            return this;
        }

        public Builder setContentView(View view, FrameLayout.LayoutParams params) {
            // Explicit params win; when none are given the view's own layout params are kept, and
            // only a view with neither is made to fill the overlay.
            if (params == null && view.getLayoutParams() == null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            if (params == null) {
                showcaseView.addView(view);
            } else {
                showcaseView.addView(view, params);
            }
            showcaseView.hideContentView();
            // This replaces any listener set by an earlier setOnClickListener in the chain; the
            // handler marks the id dismissed, notifies hideListener, then hides the overlay.
            showcaseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showcaseView.showcaseId > 0) {
                        markDismissed(showcaseView.showcaseId);
                    }
                    if (showcaseView.hideListener != null) {
                        showcaseView.hideListener.onClick(v);
                    }
                    showcaseView.hide();
                }
            });
            return this;
        }

        public Builder setContentLayout(int layoutId) {
            // Inflating against showcaseView without attaching lets the layout root's FrameLayout
            // params from the XML take effect.
            View view = LayoutInflater.from(showcaseView.getContext()).inflate(layoutId, showcaseView, false);
            showcaseView.addView(view);
            showcaseView.hideContentView();

            showcaseView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showcaseView.showcaseId > 0) {
                        markDismissed(showcaseView.showcaseId);
                    }
                    if (showcaseView.hideListener != null) {
                        showcaseView.hideListener.onClick(v);
                    }
                    showcaseView.hide();
                }
            });
            return this;
        }

        public Builder setClearRect(RectF rect) {
            showcaseView.setClearRectF(rect);
            return this;
        }


        public Builder setCircle(float x, float y, float radius) {
            showcaseView.setCircle(x, y, radius);
            return this;
        }

    	public Builder useWindowContainer() {
            // The decor view spans the whole window, not just the content frame, so the overlay
            // can cover areas outside the activity's own content.
            container = (ViewGroup) activity.getWindow().getDecorView();
    		childIndex = -1;
    		return this;
    	}
    }

    /**
     * Each dismissal key is keyPrefix followed by the decimal id, stored in the preferences named
     * prefsName.
     */
    public static final String prefsName = "showcase_internal";
    public static final String keyPrefix = "showcase";
}
