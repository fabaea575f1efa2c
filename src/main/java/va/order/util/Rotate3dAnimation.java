/*
 * Animation that turns a view about the Y axis around a fixed pivot over 800 ms, using a Camera to
 * build each frame's matrix. The view moves away from the viewer and back during the turn. An
 * optional listener receives every interpolated time before the matrix is set.
 */
package va.order.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation  extends Animation {
    public static final boolean  FLAG_A = false;
    public static final boolean  FLAG_B = true;
    public static final boolean  FLAG_C = false;
    public static final float    DEPTH = 310.0f;
    public static final long     DURATION_MS = 800;

    private Camera     camera;
    private TransformListener   listener;
    private final float        pivotX;
    private final float        pivotY;

    private final boolean      reverse;

    public interface TransformListener {
        void applyInterpolatedTime(float aInterpolatedTime);
    }

    public Rotate3dAnimation(float aPivotX, float aPivotY, boolean aReverse) {
        pivotX = aPivotX;
        pivotY = aPivotY;
        reverse = aReverse;
        setDuration(DURATION_MS);
    }

    @Override
    public void initialize(int aWidth, int aHeight, int aParentWidth, int aParentHeight) {
        super.initialize(aWidth, aHeight, aParentWidth, aParentHeight);
        // The camera is created here, so applyTransformation relies on initialize having run
        // first.
        camera = new Camera();
    }

    public void setListener(TransformListener aListener) {
        listener = aListener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            listener.applyInterpolatedTime(interpolatedTime);
        }

        float fromDegrees;
        float toDegrees;
        // With reverse the angle sweeps from 0 to 180 degrees; without it, from 360 down to 180.
        if (reverse) {
            toDegrees = 180.0f;
            fromDegrees = 0.0f;
        } else if (!reverse) {
            fromDegrees = 360.0f;
            toDegrees = 180.0f;
        } else {
            toDegrees = 0.0f;
            fromDegrees = 0.0f;
        }

        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = pivotX;
        final float centerY = pivotY;

        // in the second half of the turn, shift the angle back by 180 degrees
        if (interpolatedTime > 0.5f) {
            // Example at t = 0.75: with reverse, 135 becomes -45; without reverse, 225 becomes 45.
            degrees = degrees - 180.0f;
        }
        // pushed away from the camera the most at the midpoint
        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * DEPTH;

        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, depthZ);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the turn and back after it centres the rotation
        // and depth on pivotX and pivotY.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
