/*
 * Runs a portrait camera preview on a SurfaceView and turns a shutter tap into a saved JPEG handed
 * to FoodScorePostActivity. The camera is opened when the surface is created and released when it
 * is destroyed, so camera is non-null only while the surface exists. The capture flag blocks a
 * second shot until onPictureTaken arrives. The static helpers touchFocus and zoom act on an
 * activity passed in; PhotoSaver writes the bytes off the main thread.
 */
package app.order.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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

/**
 * Full-screen camera, the twin of CameraFragment: a touch focuses, a pinch zooms, and a shot is
 * saved and opens the score screen.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, Camera.PictureCallback {
	Camera camera;
	boolean capturing;
	int touchMode;
	float startDistance;
	float touchDownX;
	float touchDownY;
	/** The focus frame. */
	View tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_camera);
		SurfaceView preview = findView(R.id.sv_camera);
		preview.getHolder().addCallback(this);
		preview.setOnTouchListener(new CameraZoomTouchListener(this));
		tipView = findView(R.id.iv_camera_focus);
		findView(R.id.iv_camera_take).setOnClickListener(this);
		findView(R.id.iv_camera_close).setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() opens the first back-facing camera; any failure in this block,
			// including no camera, closes the screen.
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
			Collections.sort(sizes, new PreviewSizeComparator(this));
			// Preview and picture sizes are each the first entry after sorting with their
			// comparator, so the comparators decide which size wins.
			parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
			sizes = parameters.getSupportedPictureSizes();
			Collections.sort(sizes, new PictureSizeComparator(this));
			parameters.setPictureSize(sizes.get(0).width, sizes.get(0).height);
			// setRotation(90) marks the saved JPEG as rotated for portrait, while
			// setDisplayOrientation(90) turns only the on-screen preview.
			parameters.setRotation(90);
			camera.setParameters(parameters);
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.autoFocus(new NoopAutoFocusCallback(this));
		} catch (Exception e) {
			finish();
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
			// Cleared with the camera so a shot that never completed cannot block shooting on the
			// next surface.
			capturing = false;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_camera_close) {
			finish();
		} else if (camera != null && !capturing) {
			capturing = true;
			// The flag is set before takePicture so a quick second tap does nothing while the shot
			// is in progress.
			camera.takePicture(null, null, this);
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		if (this.camera != null) {
			// Preview stops once a picture is taken, so it is restarted here unless the surface
			// has already gone.
			this.camera.startPreview();
		}
		capturing = false;
		new PhotoSaver().execute(data);
	}

	final void onFocusSuccess() {
		tipView.postDelayed(new HideViewRunnable(this), 500);
	}

	static float spacing(CameraActivity activity, MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Shows the focus frame at the touched point and focuses. */
	static void touchFocus(CameraActivity activity, int x, int y) {
		// Centres the frame on the touch: x 300 with a frame 120 wide gives setX(240).
		activity.tipView.setX(x - activity.tipView.getWidth() / 2);
		activity.tipView.setY(y - activity.tipView.getHeight() / 2);
		activity.tipView.setVisibility(View.VISIBLE);
		new AutoFocusThread(activity).start();
	}

	static void zoom(CameraActivity activity, int step) {
		if (activity.camera == null) return;
		Camera.Parameters parameters = activity.camera.getParameters();
		if (parameters.isZoomSupported()) {
			// Clamps the new level to 0..getMaxZoom(): with max 30, level 29 and step +3 it
			// becomes 30; with level 2 and step -5 it becomes 0.
			parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step)));
			activity.camera.setParameters(parameters);
		}
	}

	/** Writes the shot to a file, then opens the score screen with it, or tells that it failed. */
	class PhotoSaver extends AsyncTask<byte[], Void, String> {
		@Override
		protected String doInBackground(byte[]... data) {
			String path = FileUtils.getInst().getPhotoSavedPath() + FileUtils.getInst().generatePhotoName();
			try (FileOutputStream out = new FileOutputStream(path)) {
				out.write(data[0]);
				return path;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String path) {
			if (path == null) {
				new AlertDialog.Builder(CameraActivity.this).setMessage("照片保存失败")
						.setPositiveButton("确定", new DismissListener(this)).show();
				return;
			}
			Intent intent = new Intent(CameraActivity.this, FoodScorePostActivity.class);
			intent.setData(Uri.parse("file://" + path));
			startActivity(intent, AnimDirection.Left);
			finish();
		}
	}
}
