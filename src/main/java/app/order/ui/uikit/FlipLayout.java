/*
 * Frame layout that hosts two children and flips between them with an animation run on the layout
 * itself. startFlip starts a FlipAnimation whose applyTransformation calls performFlip once on
 * passing the halfway point, swapping which child is visible. The flip state fields are shared
 * between the layout and its inner animation classes. The listener hears the start, the end and
 * the new flipped state. onFinishInflate must run before a flip or resetLayout, since it picks the
 * two children.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import va.order.util.AppLogger;

public class FlipLayout extends InterceptorFrameLayout implements Animation.AnimationListener {

    private FlipListener flipListener;

    /**
     * Toggled by every performFlip; false means the next flip hides frontView and shows backView.
     */
    private boolean showingSecond;

    private View frontView;
	private View backView;

    private FlipAnimation flipAnimation;

    private static final int ANIMATION_DURATION = 650;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    private boolean reverseDirection;

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipLayout(Context context) {
        super(context);
    }


    private void createAnimation() {
        flipAnimation = new FlipAnimation();
        flipAnimation.setAnimationListener(this);
        flipAnimation.setInterpolator(INTERPOLATOR);
        flipAnimation.setDuration(ANIMATION_DURATION);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children, getChildAt returns null for the missing index, and
        // performFlip then does nothing.
        if (getChildCount() > 2)
            throw new IllegalStateException("FlipLayout can host only two direct children");

        // The last child, drawn on top, is the front side; the first child is the back.
        frontView = getChildAt(1);
        backView = getChildAt(0);
    }

    private boolean flipped;
    public boolean isFlipped() {
        return flipped;
    }

    private void performFlip() {
        if (frontView == null || backView == null)
            return;

        // Example: the first flip sees false, hides the front, shows the back and reports flipped
        // true.
        if (showingSecond) {
            frontView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            flipped = false;
        } else {
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
            flipped = true;
        }

        if (flipListener != null)
            flipListener.onFlipState(flipped);

        showingSecond = !showingSecond;
    }

    public void setOnFlipListener(FlipListener listener) {
        this.flipListener = listener;
    }

    /**
     * Needs frontView and backView set, because it dereferences both.
     */
    public void resetLayout() {
        this.showingSecond = false;
        this.flipped = false;
        this.reverseDirection = false;
        frontView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.GONE);

    }

    /** Makes view the side that the first flip hides; offset plays no part in the flip. */
    public void setFrontView(View view, int offset) {
        frontView = view;
    }

    public void startFlip() {
        if (flipAnimation == null)
            createAnimation();

        // Clears the animation's once-per-run guard so this run swaps the children again at its
        // midpoint.
        flipAnimation.resetFlipped();

        startAnimation(flipAnimation);
    }




    public interface FlipListener {

        public void onFlipStart(FlipLayout flipLayout);

        public void onFlipEnd(FlipLayout flipLayout);

        public void onFlipState(boolean flipped);
    }


    @Override
    public void onAnimationStart(Animation animation) {
        if (flipListener != null)
            flipListener.onFlipStart(this);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (flipListener != null)
            flipListener.onFlipEnd(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public class FlipAnimation extends Animation {

        private Camera camera;
        private float centerX;
        private float centerY;
        /**
         * Separate from the layout's own flipped: true once performFlip has run in the current
         * animation run.
         */
        private boolean flipped;
        public static final float MIN_SCALE = 0.3f;

        public FlipAnimation() {
            // Keeps the last frame applied after the animation ends; at time 1 the scale and alpha
            // are back to 1.
            this.setFillAfter(true);
        }

        public void resetFlipped() {
            this.flipped = false;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            camera = new Camera();
            this.centerX = width / 2;
            this.centerY = height / 2;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {

            double angleY = (Math.PI * interpolatedTime);
            // Degrees run from 0 to 180 with time: 0.25 gives 45.
            float degY =  (float) (180f * angleY / Math.PI);
            degY = reverseDirection ? -degY : degY;  // minus reverses direction

            if (interpolatedTime >= 0.5) {
                // Past halfway the angle is shifted by 180, so the second half runs from near -90
                // back to 0 instead of on toward 180: 0.75 gives 135 - 180 = -45.
                degY = reverseDirection ? degY + 180f : degY - 180f;

                // The guard makes performFlip run at most once per run, even though every later
                // frame passes this test.
                if (!flipped) {
                    performFlip();
                    flipped = true;
                }
            }

            // caps the depth offset at the value for 5 degrees
            double depthAngle = (angleY <= 0.08726646259971647 || angleY >= 3.0543261909900767)
                    ? angleY : 0.08726646259971647;

            Matrix matrix = t.getMatrix();

            // The clamp keeps the real rotation within 5 degrees either way: 45 becomes 5 and -45
            // becomes -5, so the flip is carried mostly by the scale and alpha below.
            float degClampedY = clampAngle(degY);

            camera.save();
            // Example: width 400 gives centerX 200, and at mid-animation sin of 5 degrees times
            // 200 pushes the view about 17 units away.
            camera.translate(0, 0, (float) (Math.sin(depthAngle) * (double) centerX));
            camera.rotateX(0f);
            camera.rotateY(degClampedY);
            camera.rotateZ(0f);

            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the center before the rotation, and back after it, makes the
            // view pivot on its center.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

            // X scale and alpha share one value: 1 at the start, 0.5 at 0.25, 0 at halfway and 1
            // again at the end, so the view narrows and fades out, then back in.
            matrix.postScale(computeScale(interpolatedTime), 1.0f, this.centerX, this.centerY);
            t.setAlpha(computeScale(interpolatedTime));

        }

        private float computeRotation(float interpolatedTime) {

            if (interpolatedTime < 0.5f)
                return reverseDirection ? (5f * interpolatedTime) : (-5f * interpolatedTime);

            else if (interpolatedTime > 0.5)
                return reverseDirection ? (5f * interpolatedTime + 355f)
                        : (5f * interpolatedTime - 5f);

            return 5f;
        }



        private float clampAngle(float angle) {

            // Angles inside the bands 0..5, 355..360 and -5..0 pass through; any angle outside
            // every band is logged and returned unchanged.
            if (angle >= 0 && angle <= 5) {
                // already inside the allowed range
            }
            else if (angle > 5 && angle <= 90)
                angle = 5;

            else if (angle >= 270 && angle <= 355)
                angle = 355;

            else if (angle >= 355 && angle <= 360) {
                // already inside the allowed range
            }
            else if (angle >= -90 && angle <= -5) {
                angle = -5;

            }
            else if (angle >= -5 && angle <= 0) {
                // already inside the allowed range
            }
            else
                AppLogger.logWarn("return ...... ");

            return angle;
        }

        private float computeScale(float interpolatedTime) {

            if (interpolatedTime < 0.5f)
                return 1 - (2 * interpolatedTime);

            else if (interpolatedTime > 0.5)
                return (2 * interpolatedTime) - 1;

            return 0;
        }

    }


    /**
     * Alternative flip that rotates the full 180 degrees over 500 ms, with no clamping, scaling or
     * fade.
     */
    public class FlipRotateAnimation extends Animation {

        public static final long DURATION_MS = 500;

        public static final float START_ANGLE = 0;

        public static final boolean FLAG_POSITIVE = true;

        public static final boolean FLAG_NEGATIVE = false;

        public static final boolean FLAG_OFF = false;

        private boolean flipped;
        private float centerX;
        private float centerY;

        private Camera camera;

        public FlipRotateAnimation() {
            this.setDuration(DURATION_MS);
            this.setFillAfter(true);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            this.centerX = width / 2;
            this.centerY = height / 2;
        }

        /**
         * Reversed, the angle grows from 0 to 180; otherwise it falls from 360 to 180: t 0.25
         * gives 315, and t 0.75 gives 225, which becomes 45 after the shift past halfway.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // angle is calculated using linear interpolation
            float angle = reverseDirection ? START_ANGLE + (180 - START_ANGLE) * interpolatedTime
                    : 360 - (180 - START_ANGLE) * interpolatedTime;

            // The test is strict, unlike FlipAnimation's, so the children swap on the first frame
            // after halfway.
            boolean flag = interpolatedTime > 0.5f;  // check if we are passed 50% frame
            if (flag) {
                angle -= 180;
                if (!flipped) {
                    performFlip();
                    flipped = true;
                }
            }

            // depth offset, scaled down to zero
            float scale = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 0.0f;

            Matrix matrix = t.getMatrix();

            camera.save();
            camera.translate(0.0f, 0.0f, scale);
            camera.rotateY(angle);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        public void resetFlipped() {
            this.flipped = false;
        }

    }
}
