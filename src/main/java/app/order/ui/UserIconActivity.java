/*
 * Changes the user's avatar: onCreate shows a bottom list dialog of photo sources, and a picked or
 * captured image is handed to the system crop action. The crop writes a 720 by 720 JPEG to
 * cropimg.jpg in the disk cache directory, and that file's URI is returned to the caller as the
 * photoUri extra. Any result that is not RESULT_OK finishes the screen with a bottom animation.
 */
package app.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import va.dish.sys.R;
import va.dish.utility.FileUtils;
import app.order.base.activity.BaseActivity;
import va.order.ui.dialog.BottomListDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.cache.DiskBitmapCache;

/**
 * FileName:UserIconActivity.java Description:更换用户头像
 */
public class UserIconActivity extends BaseActivity
{
    /**
     * Request codes matched in onActivityResult: a pick goes to cropping, a capture crops the
     * saved DCIM file, and a crop returns the result.
     */
    private static final int REQUEST_PICK_PHOTO = 0;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * File name under the public DCIM directory that is cropped after a capture result.
     */
    private static final String FACE_IMAGE_NAME = "faceImage.jpg";

    /**
     * Set by cropImage before the crop starts; saveCroppedResult returns it, so it must be set
     * before a crop result arrives.
     */
    private Uri cropUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        isSystemBar = false;
        super.onCreate(savedInstanceState);
        mRootView.hideActionBar();

        BottomListDialog dialog = new BottomListDialog(this, "",
                getResources().getStringArray(R.array.select_photo_item), new AvatarPickerCallback(this));
        dialog.setOnCancelListener(new AvatarCancelListener(this));
        dialog.setOnDismissListener(new AvatarDismissListener(this));
        dialog.setOnKeyListener(new AvatarBackKeyListener(this));
        dialog.show();
    }

    /**
     * 调用系统裁剪，结果写入缓存目录下的 cropimg.jpg
     *
     * @param uri
     */
    public void cropImage(Uri uri)
    {
        Intent newIntent = new Intent("com.android.camera.action.CROP");
        newIntent.setDataAndType(uri, "image/*");
        newIntent.putExtra("crop", "true");
        // Equal aspect and output values request a square crop scaled to 720 by 720 pixels.
        newIntent.putExtra("aspectX", 720);
        newIntent.putExtra("aspectY", 720);
        newIntent.putExtra("outputX", 720);
        newIntent.putExtra("outputY", 720);
        newIntent.putExtra("scale", true);

        String path = DiskBitmapCache.getCacheDirPath() + "/cropimg.jpg";
        File cropFile = new File(path);
        // An earlier crop file is deleted so it does not remain at the output path.
        if (cropFile.exists())
        {
            cropFile.delete();
        }

        cropUri = Uri.fromFile(cropFile);
        newIntent.putExtra("output", cropUri);
        // With return-data false the crop writes to the output URI instead of putting the bitmap
        // in the result intent.
        newIntent.putExtra("return-data", false);
        newIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        newIntent.putExtra("noFaceDetection", true);
        startActivityForResult(newIntent, REQUEST_CROP);
    }

    /**
     * The result is set from the crop output file, whether or not the returned intent has
     * extras.
     */
    private void saveCroppedResult(Intent data)
    {
        // Without a cropUri no result is set and the screen stays open.
        if (cropUri != null)
        {
            Intent intent = new Intent();
            intent.putExtra("photoUri", cropUri.toString());
            setResult(RESULT_OK, intent);
            finish(AnimDirection.Bottom);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case REQUEST_PICK_PHOTO:
                // data.getData() is the picked image's URI, passed straight to cropping.
                cropImage(data.getData());
                break;

            case REQUEST_CAPTURE:
                // The capture intent is not read; the image is taken from faceImage.jpg in DCIM on
                // external storage, which requires an SD card.
                if (FileUtils.hasSdcard())
                {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, FACE_IMAGE_NAME);

                    cropImage(Uri.fromFile(file));

                }
                else
                {
                    ToastUtil.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;

            case REQUEST_CROP:
                // A null result intent is skipped, even though the image itself comes from
                // cropUri.
                if (data != null)
                {
                    saveCroppedResult(data);
                }
                break;

            default:
                break;
            }
        }
        else
        {
            // A cancelled or failed step at any stage closes the screen.
            finish(AnimDirection.Bottom);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
