/*
 * Bottom sheet of photo sources: WeChat login, camera capture, gallery pick and cancel, built on
 * BaseDialog's layout handling. Camera and gallery intents are started from the given fragment, so
 * results arrive in that fragment's onActivityResult with request code 1 for capture and 0 for
 * gallery. Every option dismisses the sheet, even when starting the intent throws, because those
 * exceptions are caught and dropped.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import va.dish.sys.R;
import va.dish.sys.wxapi.WXLoginUtils;
import va.dish.utility.FileUtils;
import app.order.ui.fragment.BaseFragment;

public class PhotoPickerDialog extends BaseDialog implements View.OnClickListener {
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_OTHER = 2;
    /**
     * Assigned after the super constructor, so it is still null while initView runs; only onClick
     * uses it.
     */
    BaseFragment fragment;

    public PhotoPickerDialog(Context context, BaseFragment fm, int resId) {
        super(context, resId);
        this.fragment = fm;
    }

    @Override
    public void initView() {
        // Runs from BaseDialog's constructor; super.initView inflates contentView before the
        // lookups below.
        super.initView();
        contentView.findViewById(R.id.layout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_wx).setOnClickListener(this);
        contentView.findViewById(R.id.tv_photo).setOnClickListener(this);
        contentView.findViewById(R.id.tv_storage).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // A click on the layout view closes the sheet like cancel does.
            case R.id.layout:
                dismiss();
                break;
            case R.id.tv_wx:
                // Starts WeChat login with the dialog's context and closes the sheet; no result
                // comes back to the fragment.
                WXLoginUtils.loginWX(context);
                dismiss();

                break;
            case R.id.tv_photo:
                try {
                    Intent intentFromCapture = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // With external storage present, the camera writes the full image to
                    // faceImage.jpg in the public DCIM folder, so the fragment must read that
                    // file; without storage no output path is given.
                    if (FileUtils.hasSdcard()) {
                        File path = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(path, PHOTO_FILE_NAME);
                        intentFromCapture.putExtra(
                                MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)
                        );
                    }
                    fragment.startActivityForResult(intentFromCapture, REQUEST_CAPTURE_IMAGE);

                } catch (Exception e) {

                }
                dismiss();
                break;
            case R.id.tv_storage:

                try {
                    Intent intentFromGallery = new Intent(
                            Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*"
                    );
                    fragment.startActivityForResult(intentFromGallery, REQUEST_PICK_IMAGE);
                } catch (Exception e) {
                    e.getMessage();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Name of the capture output file; each capture writes to the same file and replaces the last
     * one.
     */
    private static final String PHOTO_FILE_NAME = "faceImage.jpg";
}
