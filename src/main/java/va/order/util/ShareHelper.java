/*
 * Shares a title, text, link and image to Sina Weibo, QZone and WeChat. Setters chain and store
 * the content, and initialize must run first to set the activity, register the Sina, QQ and QZone
 * SSO handlers, make the default image and create the shared WeChat API. Sina and QZone go through
 * the Umeng social service: they post directly with SharePostListener when already authorized and
 * otherwise start OAuth with ShareAuthListener. WeChat shares build a webpage message in
 * mediaMessage and send it at once with a live thumbnail, or after ShareImageLoadingListener loads
 * one. release drops the activity and recycles the thumbnail.
 */
package va.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.lang.ref.WeakReference;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.VAConvertUtil;
import app.order.ui.uikit.ToastUtil;

public class ShareHelper {

    public interface ShareCallback {
        void onResult(boolean result);
    }

    /**
     * These defaults apply when no text is set. setShareTitle and setShareContent ignore empty
     * values, and initialize replaces the title with the app name.
     */
    private String shareContent = "我的分享";
    //将内容分享之后跳转的链接
    private String targetUrl;
    private String shareTitle = "我的分享";

    private String imageUrl;

    /**
     * This is a weak reference, so the thumbnail may be collected; shareWebpage then loads
     * imageUrl instead.
     */
    WeakReference<Bitmap> thumbRef;

    public ShareHelper setShareContent(String shareContent) {
        if (!TextUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        }
        return this;
    }

    public ShareHelper setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /***
     * 不要长期持有
     */
    public ShareHelper setThumb(Bitmap bitmap) {
        thumbRef = new WeakReference<Bitmap>(bitmap);
        return this;
    }


    public ShareHelper setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareHelper setShareTitle(String shareTitle) {
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }

        return this;
    }

    /**
     * Only shareSelected reads these flags, and all of them start false.
     */
    boolean wechatTimelineEnabled;
    boolean sinaEnabled;
    boolean qzoneEnabled;

    public ShareHelper setWechatTimelineEnabled(boolean enabled){
        wechatTimelineEnabled = enabled;
        return this;
    }

    public ShareHelper setSinaEnabled(boolean enabled) {
        sinaEnabled = enabled;
        return this;
    }

    public ShareHelper setQzoneEnabled(boolean enabled) {
        qzoneEnabled = enabled;
        return this;
    }

    /**
     * Clears the Umeng listeners, drops the activity and image, and recycles the thumbnail bitmap
     * if it is still alive, so the caller must not draw that bitmap afterwards. The static wxApi
     * is kept.
     */
    public void release() {
        socialService.getConfig().cleanListeners();
        activity = null;
        shareImage = null;
        if (thumbRef != null && thumbRef.get() != null) {
            Bitmap bitmap = thumbRef.get();
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }
    }

    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    Activity activity;
    UMImage shareImage;

    /**
     * Must run before any share call, because it sets the activity that every SDK call and toast
     * uses. It overwrites any earlier title, so set the title after it, and it hands targetUrl to
     * the QQ handler, so set the URL before it.
     */
    public void initialize(Activity act) {
        activity = act;
        shareTitle = VAAppAplication.getInstance().getString(R.string.app_name);
        // 添加新浪SSO授权
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        initQqSso();
        shareImage = new UMImage(activity, R.drawable.lauch_icon);

        // initWechat uses only the application context of this activity.
        initWechat(act);
    }

    private void initQqSso() {
        //参数1为当前Activity，参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Takes targetUrl as it stands now; later setTargetUrl calls do not reach this handler.
        qqSsoHandler.setTargetUrl(targetUrl);
        qqSsoHandler.addToSocialSDK();

        // 添加QQ空间SSO授权支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * 分享到选中的平台
     */
    public void shareSelected() {
        // Tries each enabled platform in turn: WeChat timeline, then QZone, then Sina.
        if (wechatTimelineEnabled){
            shareToTimeline();
        }
        if (qzoneEnabled) {
            shareToQzone();
        }

        if (sinaEnabled) {
            shareToSina();
        }


    }

    public void shareToSina() {
        SinaShareContent sinaShareContent = new SinaShareContent();
        // The Sina text is the content followed directly by the URL, and a null targetUrl appends
        // the text null.
        sinaShareContent.setShareContent(shareContent + targetUrl);
        sinaShareContent.setShareImage(shareImage);
        sinaShareContent.setTitle(shareTitle);
        sinaShareContent.setTargetUrl(targetUrl);
        socialService.setShareMedia(sinaShareContent);
        shareTo(SHARE_MEDIA.SINA);
    }

    public void shareToQzone() {

        QZoneShareContent qzone = new QZoneShareContent();

//设置分享内容
        qzone.setShareContent(shareContent);
//设置点击消息的跳转URL
        qzone.setTargetUrl(targetUrl);


//设置分享内容的标题
        qzone.setTitle(shareTitle);
//设置分享图片
        qzone.setShareMedia(shareImage);
        socialService.setShareMedia(qzone);
        shareTo(SHARE_MEDIA.QZONE);
    }

    /**
     * Posts directly when this platform is already authorized. Otherwise it starts OAuth with no
     * callback and posts nothing in this call.
     */
    public void shareTo(SHARE_MEDIA platform) {
        if (OauthHelper.isAuthenticated(activity, platform)) {
            directShare(platform);
        } else {
            authThenShare(platform, null);
        }
    }

    public boolean isAuthenticated(SHARE_MEDIA platform) {
        return OauthHelper.isAuthenticated(activity, platform);
    }

    /**
     * Does not post. It reports true at once when already authorized, or else starts OAuth and
     * lets ShareAuthListener report the result. callback may be null.
     */
    public void authThenShare(SHARE_MEDIA platform, final ShareCallback callback) {
        if (OauthHelper.isAuthenticated(activity, platform)) {
            if (callback != null)
                callback.onResult(true);
        } else {
            socialService.doOauthVerify(activity, platform, new ShareAuthListener(this, callback));
        }
    }

    private void directShare(SHARE_MEDIA platform) {
        socialService.directShare(activity, platform, new SharePostListener(this));
    }


    /**
     * Shared by all helpers and by ShareImageLoadingListener; initWechat creates it once and
     * nothing here clears it.
     */
    static IWXAPI wxApi;

    private void initWechat(Context context) {
        if (wxApi == null) {
            // The application context keeps this static API from holding on to an activity.
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

    }

    /**
     * Builds a separate API object just for this check. It returns true only when WeChat is
     * installed and supports the API, and otherwise shows a toast.
     */
    public boolean isWechatAvailable(Context context) {
        boolean isInstalled = false;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context,
                  "YOUR_QQ_APP_ID", false);
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.isWXAppSupportAPI()) {
                isInstalled = true;
            }
        }

        if (!isInstalled) {
            ToastUtil.showToast(context, "小编没有检测到您的微信工具，先去安装吧！");
        }

        return isInstalled;
    }

    /**
     * toWhere is the WeChat scene: shareToTimeline passes 1 and shareToSession passes 0. A live
     * thumbnail is encoded and sent at once. Otherwise the image at thumbImageUrl is loaded at
     * 80x80, and ShareImageLoadingListener sends the message from the loader callback.
     */
    public void shareWebpage(int toWhere, String targetUrl, String title, String
              description, String thumbImageUrl) {
        if (!isWechatAvailable(activity)) {
            LoggerHolder.logError("not surpport");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;

        // Kept in a field because the loading listener sends this message later.
        mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = title;
        mediaMessage.description = description;

        if (thumbRef != null && thumbRef.get() != null && !thumbRef.get().isRecycled()) {
            mediaMessage.thumbData = VAConvertUtil.BitMapToByte(thumbRef.get());
            // Encodings of 32768 bytes or more are dropped, and the message is then sent without a
            // thumbnail.
            if (mediaMessage.thumbData != null && mediaMessage.thumbData.length >= 32768) {
                mediaMessage.thumbData = null;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = mediaMessage;
            req.scene = toWhere;
            AppLogger.logMessage("req.check:" + req.checkArgs());
            wxApi.sendReq(req);
        } else {
            if (TextUtils.isEmpty(thumbImageUrl)) {
                // An empty URL falls back to a fixed drawable URI that the image loader can read.
                thumbImageUrl = "drawable://2130837883";
            }

            ImageLoader.getInstance().loadImage(thumbImageUrl, new ImageSize(80, 80), new
                      ShareImageLoadingListener(this, toWhere));
        }
    }

    WXMediaMessage mediaMessage;

    /**
     * Tags a request with type followed by the current time in milliseconds; a null type gives the
     * milliseconds alone.
     */
    final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                  .currentTimeMillis();
    }

    public void shareToTimeline() {
        shareWebpage(1, targetUrl, shareTitle, shareContent, imageUrl);
    }

    public void shareToSession() {
        shareWebpage(0, targetUrl, shareTitle, shareContent, imageUrl);
    }

    /**
     * Unlike the single setters, this assigns all three values as given, including null or empty
     * ones.
     */
    public void setShareInfo(String title, String content, String imageUrl) {
        this.shareTitle = title;
        this.shareContent = content;
        this.imageUrl = imageUrl;
    }

    /**
     * Passes an activity result to the SSO handler registered for requestCode; other request codes
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMSsoHandler sso = socialService.getConfig().getSsoHandler(requestCode);
        if (sso != null) {
            sso.authorizeCallBack(requestCode, resultCode, data);
        }
    }


}
