/*
 * Previews the back camera on a SurfaceView, takes a photo on the shutter button, writes the JPEG
 * bytes to a file and opens the photo editor on that file. The camera lives only while the surface
 * does: it is opened and set up in surfaceCreated and released in surfaceDestroyed, so every other
 * step checks it for null first. The capturing flag runs from the shutter tap until onPictureTaken
 * or surface teardown. The static helpers take the fragment as an argument and work on its camera
 * and focus frame directly.
 */
package app.order.ui.fragment;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import va.dish.sys.R;
import va.dish.utility.FileUtils;
import app.order.base.activity.BaseActivity;
import app.order.ui.PhotoEditHelper;

/**
 * 照片: previews the camera, focuses where it is touched, zooms on a pinch, and saves a shot to open
 * the editor with it, as the gallery page does.
 */
public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback, View.OnClickListener, Camera.PictureCallback {
    /**
     * Null until surfaceCreated succeeds and again after surfaceDestroyed.
     */
    Camera camera;
    int touchMode;
    float startDistance;
    float downX;
    float downY;
    /** The focus frame. */
    View cameraView;
    /**
     * Set on the shutter tap and cleared when the picture arrives or the surface goes, so a second
     * tap during a capture does nothing.
     */
    boolean capturing;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_camera;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        SurfaceView preview = (SurfaceView) findViewById(R.id.sv_camera);
        preview.getHolder().addCallback(this);
        preview.setOnTouchListener(new CameraTouchListener(this));
        cameraView = findViewById(R.id.iv_camera_focus);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure lands in the catch below, including a null from Camera.open() when there is
        // no back-facing camera and an empty size list.
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Collections.sort(sizes, new CameraSizeComparator(this));
            // The first size after sorting is used, so the comparator decides which preview size
            // wins.
            parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
            sizes = parameters.getSupportedPictureSizes();
            Collections.sort(sizes, new CameraSizeComparator2(this));
            parameters.setPictureSize(sizes.get(0).width, sizes.get(0).height);
            // setRotation marks the saved JPEG as turned 90 degrees, and setDisplayOrientation
            // turns the preview by the same amount, so both are upright in portrait.
            parameters.setRotation(90);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.autoFocus(new EmptyAutoFocusCallback(this));
        } catch (Exception e) {
            new DialogHolder().show("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            capturing = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button and the shutter are registered, so any other click is the shutter.
        if (v.getId() == R.id.iv_camera_close) {
            finish();
        } else if (camera != null && !capturing) {
            capturing = true;
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The preview stops after a capture, so it is restarted here. The field is checked rather
        // than the parameter because the surface may have been destroyed meanwhile.
        if (this.camera != null) {
            this.camera.startPreview();
        }
        capturing = false;
        String path = FileUtils.getInst().getPhotoSavedPath() + FileUtils.getInst().generatePhotoName();
        // If the write fails, a dialog is shown and the method returns, so the editor is never
        // opened on a partial file.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (Exception e) {
            new DialogHolder().show("照片保存失败");
            return;
        }
        // The host activity must be a BaseActivity for this cast.
        new PhotoEditHelper((BaseActivity) getActivity(), Uri.parse("file://" + path)).checkFilters();
    }

    final void onAutoFocusSuccess() {
        // Hides the focus frame half a second after a successful focus.
        cameraView.postDelayed(new HideCameraViewRunnable(this), 500);
    }

    static float spacing(CameraFragment fragment, MotionEvent event) {
        // Distance between the first two pointers; pointers at (0,0) and (30,40) give 50. The
        // event needs at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Shows the focus frame at the touched point and focuses. */
    static void touchFocus(CameraFragment fragment, int x, int y) {
        View frame = fragment.cameraView;
        // Centres the frame on the touch: a 100 px wide frame touched at x=300 gets its left edge
        // at 250.
        frame.setX(x - frame.getWidth() / 2);
        frame.setY(y - frame.getHeight() / 2);
        frame.setVisibility(View.VISIBLE);
        new CameraAutoFocusThread(fragment).start();
    }

    static void zoom(CameraFragment fragment, int step) {
        if (fragment.camera == null) return;
        Camera.Parameters parameters = fragment.camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Clamps to 0..max: with max 30 and zoom 28, a step of +5 gives 30; with zoom 2, a
            // step of -5 gives 0.
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step)));
            fragment.camera.setParameters(parameters);
        }
    }

    /** The notice shown when the camera can't be opened or a shot can't be saved. */
    class DialogHolder {
        void show(String message) {
            new AlertDialog.Builder(mActivity).setMessage(message)
                    .setPositiveButton("确定", new CameraDialogDismissListener(this)).show();
        }
    }
}
