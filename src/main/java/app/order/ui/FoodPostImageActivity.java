/*
 * Shows a bitmap full screen on a black background with pinch and double-tap zoom through
 * PhotoViewAttacher, fading the root and the image in over 500 ms. The bitmap comes from a
 * BitmapHolder event handled in onEventMainThread and must be set before onCreate reads it;
 * otherwise the image view is empty.
 */
package app.order.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import va.order.event.BitmapHolder;

/**
 * 大图显示
 * 
 */
public class FoodPostImageActivity extends BaseActivity {

	private View rootView;

	private Bitmap bitmap;

	private ImageView imageView;

	private PhotoViewAttacher photoViewAttacher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_post_image);

		rootView = findViewById(R.id.rl_all);
		rootView.setBackgroundColor(Color.BLACK);

		// One animation object drives both the root fade and the image fade.
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(500);

		rootView.startAnimation(animation);

		imageView = (ImageView) findViewById(R.id.iv_post_image);
		imageView.setImageBitmap(bitmap);
		imageView.startAnimation(animation);

		photoViewAttacher = new PhotoViewAttacher(imageView);

		photoViewAttacher.setOnDoubleTapListener(new DoubleTapListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the attacher's hold on the image view when the activity is destroyed.
		if (photoViewAttacher != null) {
			photoViewAttacher.cleanup();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// No enter animation and a fade-out exit.
		overridePendingTransition(0, R.anim.view_fade_out);
	}

	public void onEventMainThread(BitmapHolder bitmapHolder) {
		this.bitmap = bitmapHolder.bitmap;
	}
}
