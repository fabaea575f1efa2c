package app.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import va.order.ui.dialog.BottomListDialog;

import app.order.base.activity.BaseActivity;

/**
 * Option 0 picks a photo from the gallery, option 1 takes one with the camera into
 * DCIM/faceImage.jpg; each option is also the request code that onActivityResult switches on.
 */
class AvatarPickerCallback implements BottomListDialog.OptionListener {
	final UserIconActivity activity;

	AvatarPickerCallback(UserIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(int position, String option) {
		Intent intent;
		// Only 0 means the gallery. Every other position takes a photo.
		if (position == 0) {
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		} else {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to this fixed file, so each capture overwrites the one before.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "faceImage.jpg")));
		}
		activity.startActivityForResult(intent, position);
	}

	@Override
	public void onCancelled() {
		// A picker closed without a choice ends the screen.
		activity.finish(BaseActivity.AnimDirection.Bottom);
	}
}
