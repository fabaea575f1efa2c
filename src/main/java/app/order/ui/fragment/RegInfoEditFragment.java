/*
 * Collects a user's profile (nickname, sex, home city and avatar) and posts it as an
 * EditFoodPostUserInfoRequest. The city is preselected in onCreate from cached data, and a
 * ShopRefHolder event can replace it later. An avatar can come from the picker dialog through
 * onActivityResult, startCrop and showCroppedImage. A WXUserInfoBean event can instead set
 * customerImage to a remote image URL, and that URL is what gets submitted. While a submit is in
 * flight, mActivity.isCanPressBack is false; onFinish sets it back to true.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

import va.dish.enums.Results;
import va.dish.enums.UserSexs;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.EditFoodPostUserInfoRequest;
import va.dish.mesage.UserConfigCahceUtil;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.wxapi.WXUserInfoBean;
import va.dish.utility.FileUtils;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.ShopRefHolder;
import va.order.ui.dialog.PhotoPickerDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.util.ImageDisplayer;
import app.order.base.activity.BaseActivity;
import app.order.ui.CityListActivity;
import app.order.ui.UserNameActivity;
import va.order.ui.uikit.cache.DiskBitmapCache;

public class RegInfoEditFragment extends BaseFragment implements View.OnClickListener, VolleyListener {

    /**
     * onActivityResult switches on these request codes; startCrop launches its activity with
     * REQUEST_CROP.
     */
    private static final int REQUEST_PICK_IMAGE    = 0;
    private static final int REQUEST_TAKE_PHOTO    = 1;
    private static final int REQUEST_CROP          = 2;
    /**
     * After a REQUEST_TAKE_PHOTO result, the photo is read from this name inside the public DCIM
     * directory.
     */
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";
    EditText nameEdit;
    TextView cityText;
    TextView finishButton;
    TextView manButton;
    TextView womenButton;
    ImageView userIcon;
    /**
     * Stays null until a sex button is tapped, and submitInfo refuses to send while it is null.
     */
    UserSexs sex;
    PhotoPickerDialog iconDialog;
    /**
     * startCrop sets it and showCroppedImage reads it, because the crop activity writes its output
     * to this file.
     */
    private Uri cropUri;
    /**
     * Stays null when no cached source yields a city, and submitInfo then leaves the homeCity
     * fields unset.
     */
    private CityBrief city;
    /**
     * Stays "" unless a WXUserInfoBean event with a unionid supplies a head image URL.
     */
    String customerImage="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An auto-located city name takes priority over the stored city id, and a cityId of 0 is
        // treated as no stored city.
        if(UserConfigCahceUtil.isAutoLocate()
                && !TextUtils.isEmpty(VAAppAplication.mCacheData.getAutocityName())) {
            city = DatabaseManager.getInstance().findCityByName(VAAppAplication.mCacheData.getAutocityName());
        } else if (VAAppAplication.mCacheData.getCityId() != 0) {
            // findCityByCode takes a String, so the id is concatenated onto "": 310 becomes "310".
            city = DatabaseManager.getInstance().findCityByCode("" + VAAppAplication.mCacheData.getCityId());
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back is allowed at first; only submitInfo clears this flag.
        mActivity.isCanPressBack = true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_reg_info_edit;
    }


    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("个人信息");
        mContentView.getActionBar().setBackResource(R.drawable.selector_actionbar_close);
        mContentView.getActionBar().setOnNavigationClick(new RegInfoEditBackClickListener(this));
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.tv_name);
        manButton = (TextView) findViewById(R.id.reg_tv_man);
        manButton.setOnClickListener(this);
        womenButton = (TextView) findViewById(R.id.reg_tv_women);
        womenButton.setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.tv_city);
        cityText.setOnClickListener(this);
        // city may be null when neither cached source matched, so the city label keeps its layout
        // text.
        if (city != null)
            cityText.setText(city.cityName);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        finishButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new RegInfoNicknameWatcher(this));
    }

    @Override
    public void onFinish(BaseResponse result) {
        // Every response re-enables back, whether it succeeded or failed. Only a successful
        // taskType 99 response clears the avatar and closes the screen.
        mActivity.isCanPressBack = true;
        switch (result.taskType) {
            case 99:
                if (result.result == Results.Success) {
                    // The chosen avatar is sent with each submit until one succeeds.
                    customerImage="";
                    finish(BaseActivity.AnimDirection.Right);
                }
                break;
        }
    }

    @Override
    public boolean onBackBtnPressed() {
        // Returns the flag that submitInfo clears and onFinish sets again.
        return mActivity.isCanPressBack;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.user_icon:
                umengEvent(getApplicationContext(), "account_event", "account_headsculpture_p");
                // The dialog is created on the first tap and then reused.
                if (iconDialog == null)
                    iconDialog = new PhotoPickerDialog(getActivity(), this, R.layout.activity_user_icon);
                iconDialog.show();
                break;
            case R.id.tv_name:
                umengEvent(getApplicationContext(), "account_event", "account_nickname_p");
                intent = new Intent(mActivity, UserNameActivity.class);
                intent.putExtra("name", nameEdit.getText().toString());
                // The current nickname goes out as the "name" extra, and
                // RegInfoActivityResultCallback handles the reply.
                mActivity.startActivityWithCallback(intent, new RegInfoActivityResultCallback(this), BaseActivity.AnimDirection.Left);
                break;
            case R.id.tv_city:
                startSimpleActivity(CityListActivity.class);
                break;
            case R.id.reg_tv_man:
                // The two buttons act as an exclusive pair whose selected state mirrors sex.
                manButton.setSelected(true);
                womenButton.setSelected(false);
                sex = UserSexs.Male;
                break;
            case R.id.reg_tv_women:
                manButton.setSelected(false);
                womenButton.setSelected(true);
                sex = UserSexs.Female;
                break;
            case R.id.tv_finish:
                submitInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity air = mActivity;
        File sdCardDirectory;
        // A cancelled or failed result skips every case but is still forwarded to super below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    startCrop(data.getData());
                    break;
                case REQUEST_TAKE_PHOTO:
                    // Without an SD card, a toast is shown and no crop starts.
                    if (FileUtils.hasSdcard()) {
                        sdCardDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

                        startCrop(Uri.fromFile(new File(sdCardDirectory, FACE_IMAGE_FILE_NAME)));
                    } else {
                        ToastUtil.showToast(mActivity, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case REQUEST_CROP:
                    // The crop writes to cropUri, so data is only checked for null;
                    // showCroppedImage reads cropUri instead.
                    if (data != null) {
                        showCroppedImage(data);
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitInfo() {
        // Checks run in order (sex, a non-empty trimmed nickname, then at most 15 characters), and
        // only the first failure shows a toast. For example, "  abc  " passes and is sent as
        // "abc".
        if (sex == null) {
            ToastUtil.showToast(mActivity, "请选择性别");
        } else if (nameEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(mActivity, "请填写昵称");
        } else if(nameEdit.getText().toString().trim().length()>15) {
            ToastUtil.showToast(mActivity, "昵称字数控制在15个字符内");
        } else {
            EditFoodPostUserInfoRequest request = new EditFoodPostUserInfoRequest();
            request.userName = nameEdit.getText().toString().trim();
            request.customerSex = sex;
            request.customerImage=customerImage;
            if (city != null){
                request.homeCity=city.cityName;
                request.homeCityID=city.cityID;
            }
            request.mobilePhoneNumber = VAAppAplication.mCacheData.getPhone();
            VolleyClient.post(request, this);
            // Back press stays blocked from here until onFinish receives any response.
            mActivity.isCanPressBack = false;
        }
    }

    public void startCrop(Uri uri) {
        // Asks the system crop activity for a square 720×720 JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 720);
        intent.putExtra("aspectY", 720);
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        String cropFileName = DiskBitmapCache.getCacheDirPath() + "/cropimg.jpg";
        File outputFile = new File(cropFileName);
        // The same path is reused for every crop, so the old file is deleted and a stale image
        // cannot show.
        if (outputFile.exists())
            outputFile.delete();
        cropUri = Uri.fromFile(outputFile);
        intent.putExtra("output", cropUri);
        // With return-data false, the result is written to cropUri rather than returned as a
        // bitmap in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void showCroppedImage(Intent data) {
        // Because the URI is the same every time, its memory and disk cache entries are removed
        // first. Without this, the previous avatar would be displayed.
        String imageUrl = cropUri.toString();
        ImageLoader.getInstance().getMemoryCache().remove(imageUrl);
        ImageLoader.getInstance().getDiskCache().remove(imageUrl);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Loads a 720×720 bitmap with caching disabled and passes it to
        // RegInfoAvatarLoadingListener, while the rounded preview is drawn into userIcon
        // separately.
        ImageLoader.getInstance().loadImage(imageUrl, new ImageSize(720, 720), options, new RegInfoAvatarLoadingListener(this));
        ImageDisplayer.displayRoundedImage(imageUrl.toString(), userIcon);
    }

    /**
     * Updates the chosen city from a ShopRefHolder event.
     */
    public void onEventMainThread(ShopRefHolder ref) {
        city = ref.city;
        // Reads ref.city.cityName directly, so the event must carry a non-null city.
        cityText.setText(city.cityName);
    }

    public void onEventMainThread(WXUserInfoBean wx) {
        // Only a bean with a non-empty unionid counts as success; its head image URL replaces
        // customerImage and is shown at once.
        if(wx!=null&& !TextUtils.isEmpty(wx.getUnionid())){
            customerImage=wx.getHeadimgurl();
            ImageLoader.getInstance().displayImage(customerImage,userIcon,mActivity.getDisplayImageOptions(R.drawable.default_icon_list,true,360));
        }else {
            ToastUtil.showToast(mActivity,"授权失败");
        }
    }
}
