/*
 * Lists local images newest first in a four-column thumbnail grid and shows the selected one large
 * in a square preview that can be panned and zoomed. Choosing an item starts LoadBitmapTask, which
 * tries a memory cache, then a disk cache, and only then decodes the file, shrunk until each side
 * is at most about 1080 px and with EXIF rotation applied. The confirm button starts
 * PhotoProcessTask, which either saves a scaled copy or crops the region visible in the preview
 * using imageWidth, imageHeight, offsetX and offsetY, then passes the saved file to the photo
 * editor. The preview's tag holds the selected photo's URI, and late load results are dropped by
 * comparing against it.
 */
package app.order.ui.fragment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import va.dish.utility.FileUtils;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.callback.ScrollState;
import va.order.callback.ScrollViewCallbacks;
import app.order.ui.PhotoEditHelper;
import app.order.ui.uikit.DividerGridItemDecoration;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.cache.DiskBitmapCache;
import va.order.ui.uikit.cache.MemoryBitmapCache;
import va.order.util.AppLogger;
import va.order.util.BitmapSaver;

public class PhotoGalleryFragment extends BaseFragment implements View.OnClickListener, ScrollViewCallbacks {
    public static final int MAX_SIZE = 500;
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter<PhotoItem> adapter;
    DisplayImageOptions displayOptions;
    private PhotoViewAttacher photoViewAttacher;
    private ImageView postImage;
    private TextView confirmView;
    /**
     * Both screen fields are set to the display width in onActivityCreated, so the visible preview
     * region is treated as a square.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Displayed size of the preview image; processSelected compares it with screenWidth and
     * screenHeight to choose between scaling and cropping.
     */
    float imageWidth;//图片宽度
    float imageHeight;//图片高度
    /**
     * Translation of the image inside the preview; saveCroppedPhoto negates it and divides by the
     * display scale to get the crop origin in source pixels.
     */
    int offsetX;//X轴偏移量
    int offsetY;//Y轴偏移量
    private PhotoItem selectedPhoto;
    private MemoryBitmapCache memoryCache;
    private DiskBitmapCache diskCache;
    /**
     * Newest first, because loadPhotos reads rows in ascending DATE_ADDED order and inserts each
     * one at index 0.
     */
    List<PhotoItem> photos = new ArrayList<>();
    int itemSpacing = 80;
    long lastTime = 0;
    /**
     * Changed by selectPhoto only when the selection comes from a tapped view, so both the old and
     * the new grid rows can be refreshed.
     */
    public int previousPosition = -1;
    public int selectedPosition = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemSpacing = mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_40);
        screenWidth = DensityUtil.getWidth();
        screenHeight = screenWidth;
        memoryCache = new MemoryBitmapCache(mActivity);
        diskCache = new DiskBitmapCache();
        // photos must be filled before setupAdapter, because setupAdapter selects element 0
        // straight away when the list is not empty.
        loadPhotos();
        setupAdapter(photos);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_photo_gallery;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        confirmView = (TextView) findViewById(R.id.tv_photo_confirm);
        confirmView.setOnClickListener(this);
        findViewById(R.id.iv_gallery_close).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getApplicationContext()));

        // Thumbnails are cached on disk only, decoded to the exact target size in RGB_565, and
        // rotated according to EXIF.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.gallery_default_bg)
                .showImageForEmptyUri(R.drawable.gallery_default_bg)
                .showImageOnFail(R.drawable.gallery_default_bg)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100)).build();

        postImage = (ImageView) findViewById(R.id.iv_post_image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) postImage.getLayoutParams();
        // Making the preview as tall as the display is wide keeps it square, which matches
        // screenHeight being set equal to screenWidth.
        layoutParams.height = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        postImage.setLayoutParams(layoutParams);
    }

    /**
     * 加载本地图片列表
     */
    private void loadPhotos() {
        String[] projection = {"_id", "_data"};
        String sortColumn = MediaStore.Images.Media.DATE_ADDED;
        // With no DESC in the sort string, rows come back oldest first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortColumn);
        int columnIndex = cursor.getColumnIndexOrThrow("_id");
        int columnIndex2 = cursor.getColumnIndex("_id");
        int columnIndex3 = cursor.getColumnIndex("_data");
        String fullPath;
        PhotoItem item;
        // moveToNext and moveToPosition(i) land on the same row on every pass, so each row is
        // visited once, in query order, until moveToNext fails.
        for (int i = 0; cursor.moveToNext() && i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // The content URI is built from the row id, and the preview tag is later compared
            // against this URI.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getInt(columnIndex) + "");
            int _id = cursor.getInt(columnIndex2);
            fullPath = cursor.getString(columnIndex3);
            // Rows whose file no longer exists on disk are skipped, so every grid item points to a
            // real path.
            if (FileUtils.isFileExist(fullPath)) {
                item = new PhotoItem();
                item.imageId = _id;
                item.uri = uri;
                item.path = fullPath;
                // Inserting at the front reverses the ascending order; for rows added at times 1,
                // 2 and 3, the list becomes 3, 2, 1.
                photos.add(0, item);
            }
        }
        cursor.close();
    }

    /**
     * Initializes the shared ImageLoader singleton with three worker threads in FIFO order, 80x80
     * cached image sizes, hashed disk file names and a memory cache of 20 percent.
     */
    public void initImageLoader() {
        ImageLoaderConfiguration newConfig = new ImageLoaderConfiguration.Builder(mActivity)
                .threadPriority(3)
                .memoryCacheExtraOptions(80, 80)
                .diskCacheExtraOptions(80, 80, null)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheSizePercentage(20)
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(newConfig);
    }

    private void setupAdapter(List<PhotoItem> photos) {
        BaseRecyclerViewAdapter.OnItemClickListener<PhotoItem> onItemClickListener = createItemListener();
        adapter = new PhotoThumbAdapter(this, photos, onItemClickListener, R.layout.item_fragment_photo_gallery);
        recyclerView.setAdapter(adapter);
        // The first photo is selected with a null view, so selectPhoto loads it into the preview
        // without touching the highlight positions.
        if (!photos.isEmpty()) {
            onItemClickListener.onItemClick(null, 0, photos.get(0));
        }
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<PhotoItem> createItemListener() {
        return new PhotoItemClickListener(this);
    }

    /**
     * 在大图中显示所选图片
     */
    void selectPhoto(View view, int position, PhotoItem photoItem) {
        Object tag = postImage.getTag();
        // Selecting the photo that is already shown does nothing, which avoids reloading it on
        // repeated taps.
        if (photoItem.uri.equals(tag))
            return;
        File file = new File(photoItem.path);
        if (file.exists() && file.isFile()) {
            // A null view means a programmatic selection; selectedPosition then keeps its initial
            // value of 0.
            if (view != null) {
                previousPosition = selectedPosition;
                // Both rows are marked changed so that the old highlight is cleared and the new
                // one is drawn; the rebind happens on a later layout pass, after selectedPosition
                // is updated.
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(previousPosition);
                selectedPosition = position;
            }
            // The tag is set before the task starts, so LoadBitmapTask.onPostExecute can tell
            // whether this photo is still the selection.
            postImage.setTag(photoItem.uri);
            selectedPhoto = photoItem;
            // Parallel execution keeps a slow decode from delaying later selections; outdated
            // results are discarded in onPostExecute.
            AsyncTaskCompat.executeParallel(new LoadBitmapTask(), photoItem);
        } else {
            ToastUtil.showToast(mActivity, "很抱歉，无法加载这张图片");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo_confirm:
                // Processing starts only once a photo with a non-empty path has been selected.
                if (selectedPhoto != null && !TextUtils.isEmpty(selectedPhoto.path)) {
                    new PhotoProcessTask().execute();
                }
                break;
            case R.id.iv_gallery_close:
                finish();
                break;
        }
    }

    /**
     * 拉动事件监听
     */
    @Override
    public void onScrollChanged(int v, boolean b, boolean b1) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Runs the scale-or-crop-and-save step off the main thread; it produces no result, and the
     * editor is opened from inside processSelected.
     */
    public class PhotoProcessTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(final Void... params) {
            // 将所选图片进行裁剪
            processSelected();
            return null;
        }
    }

    /**
     * 裁剪照片后跳转发布页面
     */
    private void processSelected() {
        // The two branches cover all cases: with a 1080 preview, an image displayed at 1080x900 is
        // scaled, while one displayed at 1500x1080 is cropped.
        if (imageWidth <= screenWidth && imageHeight <= screenHeight) {
            openPostActivity(saveScaledPhoto(selectedPhoto.path));
        } else if (imageWidth > screenWidth || imageHeight > screenHeight) {
            openPostActivity(saveCroppedPhoto(selectedPhoto.path));
        }
    }

    /**
     * 保存缩小以后的图片
     *
     * @param picPath 文件路径
     * @return 新文件路径，失败时为null
     */
    private String saveScaledPhoto(String picPath) {
        String newPath = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        // 标记不占用内存
        BitmapFactory.decodeFile(picPath, options);
        int mHeight = options.outHeight;
        int mWidth = options.outWidth;
        // 判断图片大小(单边大于1080像素),选择是否缩小
        if (mHeight > 1080 || mWidth > 1080) {
            Bitmap source = null;
            float scaleWidth;
            float scaleHeight;
            options.inJustDecodeBounds = false;
            try {
                source = BitmapFactory.decodeFileDescriptor(new FileInputStream(picPath).getFD(), null, options);
                // The longer side sets a single uniform factor; a 4000x3000 image gets 1080/4000 =
                // 0.27 and becomes 1080x810.
                if (mHeight >= mWidth) {
                    scaleHeight = 1080.0f / mHeight;
                    scaleWidth = scaleHeight;
                } else {
                    scaleWidth = 1080.0f / mWidth;
                    scaleHeight = scaleWidth;
                }
                Matrix matrix = new Matrix();
                if (selectedPhoto != null && selectedPhoto.rotation != 0) {
                    // The rotation is set first and the scale is applied after it with postScale,
                    // so the image is turned about its center before shrinking.
                    matrix.setRotate(selectedPhoto.rotation, mWidth / 2, mHeight / 2);
                }
                matrix.postScale(scaleWidth, scaleHeight);
                bitmap = Bitmap.createBitmap(source, 0, 0, mWidth, mHeight, matrix, false);
                newPath = BitmapSaver.saveBitmap(FileUtils.getInst().getPhotoSavedPath() + FileUtils.getInst().generatePhotoName(), false, bitmap);
            } catch (Exception e) {
                // Any decode or save failure returns null, and the finally block still recycles
                // both bitmaps.
                return null;
            } finally {
                if (source != null && !source.isRecycled()) {
                    source.recycle();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return newPath;
        }
        return picPath;
    }


    /**
     * 保存裁剪以后的图片
     *
     * @param picPath 文件路径
     * @return 新文件路径
     */
    private String saveCroppedPhoto(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;

        // 标记不占用内存
        BitmapFactory.decodeFile(picPath, options);
        int mHeight = options.outHeight;
        int mWidth = options.outWidth;

        int reComWidth;
        int reComHeight;

        // For 90 and 270 degree rotations the preview shows the image with its sides swapped, so
        // the crop dimensions are swapped as well.
        if (selectedPhoto.rotation == 90 || selectedPhoto.rotation == 270) {
            reComWidth = mHeight;
            reComHeight = mWidth;
        } else {
            reComWidth = mWidth;
            reComHeight = mHeight;
        }

        int rectX = 0, rectY = 0;
        // Preview size divided by displayed size gives the fraction of the image that is visible
        // along each axis.
        float widthScale = screenWidth / imageWidth;
        float heightScale = screenHeight / imageHeight;

        // Example: source width 3000 displayed at 2160 in a 1080 preview gives imageScale 0.72 and
        // widthScale 0.5, so the crop width is 1500; offsetX -540 gives rectX = 540 / 0.72 = 750.
        if (imageWidth > screenWidth) {
            float imageScale = imageWidth / reComWidth;
            reComWidth = (int) (reComWidth * widthScale);
            rectX = (int) (0.0f - offsetX / imageScale);
            if (imageHeight > screenHeight) {
                rectY = (int) ((0 - offsetY) / imageScale);
                reComHeight = (int) (reComHeight * heightScale);
            }
        } else if (imageHeight > screenHeight) {
            float imageScale = imageHeight / reComHeight;
            rectY = (int) (0.0f - offsetY / imageScale);
            reComHeight = (int) (reComHeight * heightScale);
        }
        options.inJustDecodeBounds = false;
        FileInputStream inputStream = null;
        Bitmap bitmap = null, ret = null, resizebmp = null;
        try {
            inputStream = new FileInputStream(picPath);
            bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
            inputStream.close();

            // The longer crop side is scaled to 1080; a 1500x1500 crop uses 0.72 on both axes and
            // gives 1080x1080.
            float scaleWidth = (float) 1080.0 / reComWidth;//可修改参数
            float scaleHeight = (float) 1080.0 / reComWidth;//可修改参数
            if (reComHeight >= reComWidth) {
                scaleHeight = (float) 1080.0 / reComHeight;//可修改参数
                scaleWidth = scaleHeight;
            }
            Matrix matrix2 = new Matrix();
            if (selectedPhoto != null && selectedPhoto.rotation != 0) {
                // The whole bitmap is rotated before cropping, so rectX, rectY and the swapped
                // crop sizes are measured in the rotated image's coordinates.
                matrix2.setRotate(selectedPhoto.rotation, options.outWidth / 2, options.outHeight / 2);
                resizebmp = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix2, false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The crop and the scale happen in one createBitmap call on whichever bitmap is
            // current, rotated or original.
            ret = Bitmap.createBitmap((resizebmp != null ? resizebmp : bitmap), rectX, rectY, reComWidth, reComHeight, matrix, false);
            if (resizebmp != null && !resizebmp.isRecycled()) {
                resizebmp.recycle();
                resizebmp = null;
            }
            AppLogger.logError((Object) (ret.getWidth() + "," + ret));
            return BitmapSaver.saveBitmap(FileUtils.getInst().getPhotoSavedPath() + FileUtils.getInst().generatePhotoName(), false, ret);
        } catch (Exception e) {
            // Any failure returns null; the finally block recycles every intermediate bitmap and
            // the result, which was already written to disk.
            return null;
        } finally {
            if (resizebmp != null && !resizebmp.isRecycled()) {
                resizebmp.recycle();
                resizebmp = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            if (ret != null && !ret.isRecycled()) {
                ret.recycle();
            }
        }
    }

    /**
     * 计算图片缩放的尺寸
     *
     * @param options
     * @param minSideLength
     * @param maxNumOfPixels
     * @return
     */
    public int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        // -1 turns off either limit; for a 4000x3000 image limited to 1,000,000 pixels, the lower
        // bound is ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math
                .floor(h / minSideLength));

        // When the pixel limit needs more reduction than the side limit allows, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public void openPostActivity(String path) {
        // The photo goes through the editor, which opens the score screen with it.
        new PhotoEditHelper((BaseActivity) getActivity(), Uri.parse("file://" + path)).checkFilters();
    }

    /**
     * Loads the bitmap for one PhotoItem off the main thread; item is kept so onPostExecute can
     * check whether the preview still expects this photo.
     */
    class LoadBitmapTask extends AsyncTask<PhotoItem, Integer, Bitmap> {
        final PhotoGalleryFragment fragment = PhotoGalleryFragment.this;
        PhotoItem item;

        @Override
        protected Bitmap doInBackground(PhotoItem... params) {
            item = params[0];
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // If another photo was selected while this one was loading, the tag no longer matches
            // and the result is not shown.
            if (item != null && !item.uri.equals(postImage.getTag())) {
                return;
            }
            showBitmap(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        /**
         * Cache order is memory, then disk, then decode; a freshly decoded bitmap goes into both
         * caches, and a disk hit is copied into memory.
         */
        protected Bitmap loadBitmap(PhotoItem... params) {
            Bitmap bitmap = memoryCache.getBitmap(params[0].path);
            if (bitmap == null) {
                bitmap = diskCache.getBitmap(params[0].path);
                if (bitmap == null) {
                    bitmap = decodePhoto(params[0]);
                    memoryCache.putBitmap(params[0].path, bitmap);
                    diskCache.putBitmap(bitmap, params[0].path);
                } else {
                    memoryCache.putBitmap(params[0].path, bitmap);
                }
            }
            // Rotation is read on every load, including cache hits, because the cached bitmap is
            // already rotated but the save code decodes the original file and needs the EXIF
            // angle.
            params[0].rotation = readRotation(params[0].path);
            return bitmap;
        }

        protected void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
        }

        protected void showBitmap(Bitmap result) {
            super.onPostExecute(result);
            // A null result, such as a failed decode, shows an error toast and leaves the preview
            // as it was.
            if (result == null) {
                ToastUtil.showToast(mActivity, "很抱歉，无法加载这张图片");
            } else {
                // The view's previous drawing cache is taken so it can be recycled after the new
                // bitmap replaces it.
                postImage.setDrawingCacheEnabled(true);
                Bitmap bitmap = postImage.getDrawingCache();
                postImage.setDrawingCacheEnabled(false);
                // A new attacher with CENTER_CROP is created on every load so the new image fills
                // the square preview, and matrix changes are reported to MatrixChangeListener.
                photoViewAttacher = new PhotoViewAttacher(postImage);
                photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoViewAttacher.setOnMatrixChangeListener(new MatrixChangeListener(this));
                postImage.setImageBitmap(result);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
        }
    }

    /**
     * 加载图片
     *
     * @param photoItem
     * @return
     */
    private Bitmap decodePhoto(PhotoItem photoItem) {
        Bitmap selectedImg = null;
        Bitmap processedImg = null;
        int rotation;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded first, so computeScale can pick a sample size before any
        // pixels are loaded.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;

        // 标记不占用内存
        BitmapFactory.decodeFile(photoItem.path, options);
        try {
            ExifInterface exifInterface = new ExifInterface(photoItem.path);
            // EXIF orientation values other than the three plain rotations, such as flips, are
            // treated as 0 degrees.
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
            photoItem.rotation = rotation;

            FileInputStream fileInputStream = new FileInputStream(photoItem.path);
            options.inJustDecodeBounds = false;
            // For a 4000x3000 image this gives 4, so the image is decoded at about 1000x750; the
            // platform decoder may round sample sizes that are not powers of two.
            options.inSampleSize = computeScale(options, 1080, 1080);
            selectedImg = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, options);

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, selectedImg.getWidth() / 2, selectedImg.getHeight() / 2);
                // filter is true here, unlike the save paths, so the rotated preview bitmap is
                // smoothed.
                processedImg = Bitmap.createBitmap(selectedImg, 0, 0, selectedImg.getWidth(), selectedImg.getHeight(), matrix, true);
                if (selectedImg != null && !selectedImg.isRecycled()) {
                    selectedImg.recycle();
                    System.gc();
                }
            } else
                processedImg = selectedImg;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return processedImg;
    }

    /**
     * Maps the EXIF orientation to 0, 90, 180 or 270 degrees, the same way decodePhoto does; an
     * unreadable file counts as unrotated.
     */
    private int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns the smallest integer n for which each side divided by n, using integer division, is
     * at most its target; 4000 over 1080 needs n = 4.
     */
    public static int computeScale(BitmapFactory.Options options, int outWidth, int outHeight) {
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;
        while ((height / inSampleSize) > outWidth) {
            inSampleSize++;
        }
        while ((width / inSampleSize) > outHeight) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    @Override
    public void onDestroy() {
        // The attacher is released before the fragment is torn down.
        if (photoViewAttacher != null) {
            photoViewAttacher.cleanup();
        }
        super.onDestroy();
    }

    /**
     * One media-store image; uri identifies the current preview selection, and rotation in degrees
     * is filled in by decodePhoto and loadBitmap.
     */
    class PhotoItem {
        public int imageId;
        public Uri uri;
        public String path;
        public int rotation;

        private PhotoItem() {
        }
    }
}
