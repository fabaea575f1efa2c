package app.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import va.order.event.BitmapHolder;

/**
 * 头像大图: shows the avatar that was tapped (its bitmap comes as a sticky BitmapHolder), then the
 * picture at "userPhoto"; a tap closes it.
 */
public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener {

	private Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		ImageView photo = (ImageView) findViewById(R.id.iv_photo);
		// bitmap is null unless a BitmapHolder arrived before this line. ImageLoader then puts the
		// picture at "userPhoto" in its place.
		photo.setImageBitmap(bitmap);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("userPhoto"), photo);
		photo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	/**
	 * Both back and a tap close with a fade rather than the default transition.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.view_fade_out);
	}

	public void onEventMainThread(BitmapHolder bitmapHolder) {
		this.bitmap = bitmapHolder.bitmap;
	}
}
