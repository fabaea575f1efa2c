/*
 * Shows the signed-in user's profile (phone, nickname, avatar, sex, home city and signature) from
 * objects cached in preferences, and lets each row be edited through its own screen or a photo
 * picker. Edits come back to the fragment as updated view text, through updateSign and the two
 * event handlers, and each of these calls submitUserInfo. That method rebuilds the whole profile
 * from the current views plus cityInfo and posts it. Back presses are then reported as disallowed
 * until onFinish sees the response. A new avatar goes through pick or capture, then cropImage,
 * then onCropResult, with cropImageUri carrying the file path across that round trip.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

import va.dish.enums.NewUserTaskTypes;
import va.dish.enums.Results;
import va.dish.enums.UserSexs;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.EditFoodPostUserInfoRequest;
import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.UserConfigCahceUtil;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.wxapi.WXUserInfoBean;
import va.dish.utility.FileUtils;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.base.activity.BaseActivity;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.ShopRefHolder;
import app.order.ui.CityListActivity;
import app.order.ui.UserNameActivity;
import app.order.ui.UserSexActivity;
import app.order.ui.UserSignEditActivity;
import va.order.ui.dialog.PhotoPickerDialog;
import va.order.ui.popup.NewUserTaskHelper;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.cache.DiskBitmapCache;
import va.order.util.ImageDisplayer;
import va.order.util.PrefsUtil;
import va.order.util.StringUtils;

public class UserInfoEditFragment extends BaseFragment implements View.OnClickListener, VAResponseListener, VolleyListener {
    /**
     * Request codes checked in onActivityResult: results for 0 and 1 both lead into the crop step,
     * and 2 carries the crop output.
     */
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_CROP_IMAGE = 2;
    /**
     * Capture results are read from the public DCIM directory under this name.
     */
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";
    View signLayout;
    TextView signText;
    RelativeLayout cityLayout;
    TextView cityText;
    RelativeLayout sexLayout;
    TextView sexText;
    RelativeLayout iconLayout;
    ImageView iconImage;
    RelativeLayout nameLayout;
    TextView nameText;
    RelativeLayout phoneLayout;
    TextView phoneText;

    /**
     * Built on the first avatar tap and reused afterwards.
     */
    PhotoPickerDialog iconDialog;
    /**
     * Set by cropImage and read by onCropResult, so it must survive the trip through the crop
     * activity.
     */
    private Uri cropImageUri;
    /**
     * Resolved in onCreate and replaced only by the ShopRefHolder event; submitUserInfo sends its
     * name and ID.
     */
    private CityBrief cityInfo;
    /**
     * One-shot avatar URL: the WeChat event fills it, and submitUserInfo sends it and then resets
     * it to "".
     */
    String customerImageUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The home city is picked in this order: the saved homeCity, looked up by name; then the
        // auto-located city name, if auto-locate is on and a name is cached; then the cached city
        // ID, turned into text by + "". For example, an ID of 10 is looked up as "10".
        super.onCreate(savedInstanceState);

        FoodPostUserInfoResponse fui = PrefsUtil.getObject(FoodPostUserInfoResponse.class);
        if (!TextUtils.isEmpty(fui.homeCity))
            cityInfo = DatabaseManager.getInstance().findCityByName(fui.homeCity);
        else {
            if (UserConfigCahceUtil.isAutoLocate() && !TextUtils.isEmpty(VAAppAplication.mCacheData.getAutocityName())) {
                cityInfo = DatabaseManager.getInstance().findCityByName(VAAppAplication.mCacheData.getAutocityName());
            } else {
                cityInfo = DatabaseManager.getInstance().findCityByCode(VAAppAplication.mCacheData.getCityId() + "");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back starts out allowed; submitUserInfo clears this flag while a request is pending.
        mActivity.isCanPressBack = true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("个人信息");
        // bindViews must run first, because fillViews writes into the fields it assigns.
        bindViews();
        fillViews();
    }


    @Override
    public void onFinish(BaseResponse bResp) {
        // Any response re-enables back, whatever its task type or result.
        mActivity.isCanPressBack = true;

        switch (bResp.taskType) {
            case 99:

                // For task type 99 with a success result, the new-user popup is shown only when
                // the name, sex and city texts are all non-empty and the avatar's drawable is not
                // the same object as the default icon drawable.
                if (bResp.result == Results.Success && !StringUtils.isEmpty(nameText.getText().toString()) && !StringUtils.isEmpty(sexText.getText().toString()) && !StringUtils.isEmpty(cityText.getText().toString()) && iconImage.getDrawable() != getResources().getDrawable(R.drawable.default_icon_list)) {
                    NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.UserInfo);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onBackBtnPressed() {
        // Reports the flag that submitUserInfo clears and onFinish sets again.
        return mActivity.isCanPressBack;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.layout_user_name:
                // The name and signature screens get the current text through the "name" and
                // "Sign" extras. Their callbacks are handed this fragment. The city screen is
                // started with no callback: in this class, cityInfo changes after onCreate only
                // through onEventMainThread(ShopRefHolder).
                umengEvent(getApplicationContext(), "account_event", "account_nickname_p");

                mIntent = new Intent(mActivity, UserNameActivity.class);
                mIntent.putExtra("name", nameText.getText().toString());
                mActivity.startActivityWithCallback(mIntent, new UserNameResultCallback(this), BaseActivity.AnimDirection.Left);
                break;
            case R.id.layout_user_city:
                startSimpleActivity(CityListActivity.class);
                break;
            case R.id.layout_user_sex:
                umengEvent(getApplicationContext(), "account_event", "account_gender_p");

                mIntent = new Intent(mActivity, UserSexActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mActivity.startActivityWithCallback(mIntent, new GenderResultCallback(this), BaseActivity.AnimDirection.Left);
                break;
            case R.id.layout_user_sign:
                mIntent = new Intent(mActivity, UserSignEditActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mIntent.putExtra("Sign", signText.getText().toString());
                mActivity.startActivityWithCallback(mIntent, new SignResultCallback(this), BaseActivity.AnimDirection.Left);
                break;
            case R.id.layout_user_icon:
                umengEvent(getApplicationContext(), "account_event", "account_headsculpture_p");

                // Lazily built once and reused on later avatar taps.
                if (iconDialog == null) {
                    iconDialog = new PhotoPickerDialog(getActivity(), this, R.layout.activity_user_icon);
                }
                iconDialog.show();
                break;
        }
    }

    @Override
    public void OnFinished(MsgState mMsgState) {
        // A null state is treated as a network failure; a non-null state produces no message.
        if (mMsgState == null)
            ToastUtil.showToast(mActivity, "网络出现故障，请稍候重试！");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    cropImage(data.getData());
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    // The camera result is expected at DCIM/faceImage.jpg, and that file is what
                    // gets cropped. With no SD card, the user gets a toast and no crop starts.
                    if (FileUtils.hasSdcard()) {
                        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        cropImage(Uri.fromFile(new File(dcim, FACE_IMAGE_FILE_NAME)));
                    } else {
                        ToastUtil.showToast(mActivity, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case REQUEST_CROP_IMAGE:
                    // A crop result with no data intent is ignored.
                    if (data != null) {
                        onCropResult(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Each row except the phone row gets a click listener, so the phone number is display-only.
     */
    private void bindViews() {
        signLayout = findViewById(R.id.layout_user_sign);
        signLayout.setOnClickListener(this);
        signText = (TextView) findViewById(R.id.tv_user_sign);
        cityLayout = (RelativeLayout) findViewById(R.id.layout_user_city);
        cityLayout.setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.tv_user_city);
        sexLayout = (RelativeLayout) findViewById(R.id.layout_user_sex);
        sexLayout.setOnClickListener(this);
        sexText = (TextView) findViewById(R.id.tv_user_sex);
        iconLayout = (RelativeLayout) findViewById(R.id.layout_user_icon);
        iconLayout.setOnClickListener(this);
        iconImage = (ImageView) findViewById(R.id.iv_user_icon);
        nameLayout = (RelativeLayout) findViewById(R.id.layout_user_name);
        nameLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_user_name);
        phoneLayout = (RelativeLayout) findViewById(R.id.layout_phone);
        phoneText = (TextView) findViewById(R.id.tv_phone_number);
    }

    private void fillViews() {
        VAClientUserInfoResponse ui = PrefsUtil.getObject(VAClientUserInfoResponse.class);

        FoodPostUserInfoResponse fui = PrefsUtil.getObject(FoodPostUserInfoResponse.class);
        // The phone number comes from the app's cache data, not from either preference object.
        phoneText.setText(VAAppAplication.mCacheData.getPhone());
        if (fui != null) {
            nameText.setText(fui.userName);
            ImageLoader.getInstance().displayImage(fui.customerImage, iconImage, mActivity.getDisplayImageOptions(R.drawable.default_icon_list, true, 360));
        }
        // Sex codes map to labels: 2 gives "美女", 1 gives "帅哥", and anything else gives "未填写".
        // submitUserInfo maps these same labels back to UserSexs values, so both places must use
        // identical strings.
        if (ui.getCustomerSex() == 2) {
            sexText.setText("美女");
        } else if (ui.getCustomerSex() == 1) {
            sexText.setText("帅哥");
        } else {
            sexText.setText("未填写");
        }
        // A saved homeCity takes priority. Otherwise the name of the city resolved in onCreate is
        // shown, and the field is left untouched if that lookup returned null.
        if (!TextUtils.isEmpty(fui.homeCity)) {
            cityText.setText(fui.homeCity);
        } else if (cityInfo != null) {
            cityText.setText(cityInfo.cityName);
        }

        signText.setText(fui.foodSignContent);
    }

    /**
     * Shows the new signature, then resubmits the whole profile.
     */
    public void updateSign(String sign) {
        signText.setText(sign);
        submitUserInfo();
    }

    public int getPayMode() {
        // Reads "payMode" from the "LocalSet" preferences and returns 0 when it is absent.
        SharedPreferences localSet = getApplicationContext().getSharedPreferences("LocalSet", Context.MODE_APPEND);
        return localSet.getInt("payMode", 0);
    }


    final void submitUserInfo() {
        // Every field is read back from what the views show, so each submit sends the full
        // profile, not just the field that changed.
        EditFoodPostUserInfoRequest request = new EditFoodPostUserInfoRequest();
        VAClientUserInfoResponse ui = PrefsUtil.getObject(VAClientUserInfoResponse.class);
        request.userName = nameText.getText().toString();
        // Any label other than the two known ones is sent as UserSexs.Unknow.
        if ("美女".equals(sexText.getText())) {
            request.customerSex = UserSexs.Female;
        } else if ("帅哥".equals(sexText.getText())) {
            request.customerSex = UserSexs.Male;
        } else {
            request.customerSex = UserSexs.Unknow;
        }
        request.customerImage = customerImageUrl;
        // Because the URL is cleared right after it is copied, later submits send an empty image
        // URL until another WeChat event sets it again.
        customerImageUrl = "";
        // cityInfo comes from the onCreate lookups, which fall back to the nationwide city rather
        // than null, or from a ShopRefHolder event.
        request.homeCity = cityInfo.cityName;
        request.homeCityID = cityInfo.cityID;
        request.mobilePhoneNumber = VAAppAplication.mCacheData.getPhone();
        request.foodSignContent = signText.getText().toString();
        request.userName = nameText.getText().toString();
        // Disables back until onFinish receives the response to this post.
        request.defaultPayment = mActivity.getDefaultPayMode();
        VolleyClient.post(request, this);
        mActivity.isCanPressBack = false;
    }


    /**
     * 裁剪照片
     */
    public void cropImage(Uri uri) {
        try {
            // Asks a crop activity for a square 720 by 720 JPEG. Because return-data is false, the
            // image is written to cropimg.jpg in the disk cache directory instead of being
            // returned inside the result intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            intent.putExtra("aspectX", 720);
            intent.putExtra("aspectY", 720);

            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 720);
            intent.putExtra("outputY", 720);
            intent.putExtra("scale", true);
            String cropPath = DiskBitmapCache.getCacheDirPath() + "/cropimg.jpg";
            File file = new File(cropPath);
            // Any earlier crop file is deleted first, so the path only ever holds this crop's
            // output.
            if (file.exists()) {
                file.delete();
            }
            cropImageUri = Uri.fromFile(file);
            intent.putExtra("output", cropImageUri);

            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, REQUEST_CROP_IMAGE);
        } catch (Exception e) {

        }
    }

    private void onCropResult(Intent data) {
        // The crop always lands at the same path, so that URI's entries are removed from both
        // image caches. Without this, an older avatar cached under the same key could be shown.
        String imageUri = cropImageUri.toString();
        ImageLoader.getInstance().getMemoryCache().remove(imageUri);
        ImageLoader.getInstance().getDiskCache().remove(imageUri);
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(false).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Decodes the file at 720 by 720 with caching turned off and hands the result to
        // AvatarLoadingListener, while the icon view is also given a rounded display of the same
        // URI.
        ImageLoader.getInstance().loadImage(
                imageUri,
                new ImageSize(720, 720),
                options,
                new AvatarLoadingListener(this));
        ImageDisplayer.displayRoundedImage(imageUri.toString(), iconImage);

    }

    public void onEventMainThread(ShopRefHolder shopRef) {
        // Takes the city carried by the event, shows its name and submits the profile right away.
        cityInfo = shopRef.city;
        cityText.setText(cityInfo.cityName);
        submitUserInfo();

    }

    public void onEventMainThread(WXUserInfoBean bean) {
        // Only a bean with a non-empty unionid is accepted. Its head image URL becomes the avatar
        // sent by the next submit, which runs immediately. Anything else shows a failure toast.
        if (bean != null && !TextUtils.isEmpty(bean.getUnionid())) {
            customerImageUrl = bean.getHeadimgurl();
            ImageLoader.getInstance().displayImage(customerImageUrl, iconImage, mActivity.getDisplayImageOptions(R.drawable.default_icon_list, true, 360));
            submitUserInfo();
        } else
            ToastUtil.showToast(mActivity, "授权失败");
    }

}
