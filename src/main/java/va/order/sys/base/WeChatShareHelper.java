/*
 * Shares web pages to WeChat through a single IWXAPI instance that getInstance creates and
 * registers once, on the application context. Each share method first checks that WeChat is
 * installed, builds a WXWebpageObject and a WXMediaMessage held in the mediaMessage field, and
 * then sends a SendMessageToWX request at once if the thumbnail is already in the ImageLoader disc
 * cache. On a cache miss the image is loaded asynchronously and the helper itself is handed to a
 * loading listener together with the scene. The decode helpers read an image file at a reduced
 * sample size, scale it to fit or fill a box, and can centre-crop it to that box.
 */
package va.order.sys.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.Assert;

import va.dish.mesage.VARestaurantResponse;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.VAConvertUtil;
import va.dish.utility.http.VolleyClient;
import app.order.base.activity.BaseActivity;
import va.order.util.AppLogger;
import va.order.util.LoggerHolder;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.dialog.BottomListDialog;

public class WeChatShareHelper {
	
	private static final int sceneSession = 0;
	private static final int sceneTimeline = 1;
	private static final int sceneFavorite = 2;
	/**
	 * Upper bound on the decoded pixel count; the decode helpers raise inSampleSize until the
	 * pixel count divided by the sample size is within this value.
	 */
	private static final int maxPixels = 2764800;

	IWXAPI api;
	Application application;

	/**
	 * Holds the message for the share in progress; each share call replaces it.
	 */
	WXMediaMessage mediaMessage;

	private static WeChatShareHelper instance = null;

	private WeChatShareHelper() {
	}

	/** 获取单例 */
	public static WeChatShareHelper getInstance(Context context) {
		// The check is repeated inside the lock so that two threads racing on first use cannot
		// both create and register an instance.
		if (instance == null) {
            // 双重检索
			synchronized (WeChatShareHelper.class) {
				if (instance == null){
					instance = new WeChatShareHelper();
					instance.initWeChatApi(context);					
				}
			}
		}
		return instance;
	}

	public boolean isWeChatInstalled(Context context) {
		boolean result = false;
		// A separate API object is built here on each call, so this check does not depend on the
		// singleton's registration.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_CHECK_APP_ID", false);
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            result = true;
		}		
		if(!result) {
			ToastUtil.showToast(context, "小编没有检测到您的微信工具，先去安装吧！");
		}
		return result;
	}

    /**
     * Copies the file in 1000-byte chunks; returns null when the file cannot be opened or read.
     */
    public static byte[] readFileBytes(File file) {
        byte[] byteArray = null;
        try {
            FileInputStream fin = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int length = 0;
            while ((length = fin.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            byteArray = baos.toByteArray();
            fin.close();
            baos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;

    }

	private void initWeChatApi(Context context) {	
		// Keeping the application context rather than an activity lets the singleton outlive the
		// activity that first called getInstance.
		application = (Application)context.getApplicationContext();
		
		api = WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", false);
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");
	}	

    /**
     * Both dialog methods show the same items from R.array.send_share_item; they differ only in
     * the callback that receives the selection.
     */
    public void showShareDialog(long preorderId, String thumbUrl, BaseActivity activity, String businessName, String businessInfo){    	
    	String[] string_array = activity.getResources().getStringArray(R.array.send_share_item);
    	new BottomListDialog(activity, "", string_array, new ShareToWeChatCallback(this, preorderId, thumbUrl, businessInfo, businessName)).show();
    }
    public void showResponseShareDialog(VARestaurantResponse current,BaseActivity activity){
    	String[] string_array = activity.getResources().getStringArray(R.array.send_share_item);
    	new BottomListDialog(activity, "", string_array, new ShareDialogCallback(this, activity, current)).show();
    }
	/**
	 * Shares to the timeline with shareType 2, which looks for a URL inside businessInfo.
	 */
	public void shareWebpage(long preorderId, String thumbUrl, String businessName, String businessInfo)	{
		int shareType = 2;
		sendWebpage(SendMessageToWX.Req.WXSceneTimeline, preorderId, thumbUrl,businessName, businessInfo ,shareType, null);
	}

	/**
	 * Returns without sending if WeChat is missing or unsupported; otherwise the preorder id is
	 * published to VAAppAplication.weixinSharePreorderId before anything else is built.
	 */
	final void sendWebpage(int scene, long WeixinSharePreorderId, String thumbUrl, String businessName,String businessInfo, int shareType, String understandShareUrl) {
		if (!isWeChatInstalled(application)) {
			return;
		}
		
		//赋值给全局变量预定ID
		VAAppAplication.weixinSharePreorderId = WeixinSharePreorderId;

		String link = "";
		String title = "";
		ArrayList<String> links = new ArrayList<String>();

		Pattern pattern = Patterns.WEB_URL;
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();

		// A null businessInfo becomes empty, so the URL search below finds nothing and the default
		// page is used.
		if (businessInfo == null) {
			link = "";
		} else {
			link = businessInfo;
		}
		// Types 0 and 2 are handled the same way; type 1 uses the given understandShareUrl; any
		// other type leaves the title and text null and sets no page URL.
		if (shareType == 0) {
			Matcher m = pattern.matcher(link);
			while (m.find()) {
				links.add(m.group());
			}
			if ((links != null) && (links.size() > 0)) {
				title = application.getResources().getString(R.string.app_name) + (TextUtils.isEmpty(businessName) ? "" : "-" + businessName);
				link = link.substring(0, link.length() - links.get(0).length());
				localWXWebpageObject.webpageUrl = links.get(0);

			} else {
				AppLogger.logMessage("links is null");
				title = application.getResources().getString(R.string.app_name) + (TextUtils.isEmpty(businessName) ? "" : "-" + businessName);
				// With no URL in the text, the page becomes the server's index page as resolved by
				// VolleyClient.serverUrl.
				localWXWebpageObject.webpageUrl = VolleyClient.serverUrl("http://www.foodorder.example/index.aspx");
			}

		} else if (shareType == 1) {
			localWXWebpageObject.webpageUrl = understandShareUrl;
			title = application.getResources().getString(R.string.app_name) + ((TextUtils.isEmpty(businessName)) ? "" : "-" + businessName);
		} else if(shareType ==2){
			Matcher m = pattern.matcher(link);
			while (m.find()) {
				links.add(m.group());
			}
			if ((links != null) && (links.size() > 0)) {
				title = application.getResources().getString(R.string.app_name) + (TextUtils.isEmpty(businessName) ? "" : "-" + businessName);
				link = link.substring(0, link.length() - links.get(0).length());
				localWXWebpageObject.webpageUrl = links.get(0);

			} else {
				AppLogger.logMessage("links is null");
				title = application.getResources().getString(R.string.app_name) + (TextUtils.isEmpty(businessName) ? "" : "-" + businessName);
				localWXWebpageObject.webpageUrl = VolleyClient.serverUrl("http://www.foodorder.example/index.aspx");
			}
		} else {
			link = null;
			title = null;
		}

		mediaMessage = new WXMediaMessage(localWXWebpageObject);

		// Friends see the app-and-business title above the text; for the timeline and any other
		// scene the two are swapped so that the text becomes the title.
		if (scene == SendMessageToWX.Req.WXSceneSession) {// 微信好友
			mediaMessage.title = title;
			mediaMessage.description = link;
		} else {// 朋友圈等其他场景
			mediaMessage.title = link;
			mediaMessage.description = title;
		}
		
		// 设置缩略图
		Bitmap bitmap = loadThumbnail(thumbUrl);
		// A cached thumbnail is sent at once; thumbnail data of 32768 bytes or more is dropped so
		// the request goes out without a thumbnail.
		if (bitmap != null) {
			mediaMessage.thumbData = VAConvertUtil.BitMapToByte(bitmap);
			if((mediaMessage.thumbData!=null)&&(mediaMessage.thumbData.length>=32768)) {
				mediaMessage.thumbData = null;
			}
			SendMessageToWX.Req localReq = new SendMessageToWX.Req();
			localReq.transaction = buildTransaction("webpage");
			localReq.message = mediaMessage;
			localReq.scene = scene;
			AppLogger.logMessage("req.check:" + localReq.checkArgs());
			api.sendReq(localReq);
		} else {
			// On a cache miss the image is fetched at 120x120, and sending is left to the
			// listener, which receives this helper and the scene.
			ImageLoader.getInstance().loadImage(thumbUrl, new ImageSize(120, 120), new WebpageShareLoadingListener(this, scene));	
		}		
	}
	
	/**
	 * 拉起微信
	 */
	public void openWeChatApp(){
		api.openWXApp();
	}

	/**
	 * The type plus the current milliseconds, such as "webpage123", labels the request; a null
	 * type gives the bare timestamp.
	 */
	String buildTransaction(String type) {
		if(type==null)
			return String.valueOf(System.currentTimeMillis());
		return type + System.currentTimeMillis();
	}
	
	/**
	 * 从文件载入缩略图Bitmap
	 */
    public Bitmap decodeScaledBitmapFromFile(File file, int maxHeight, int maxWidth, boolean isCrop) {
        // Returns null for a null file, an undecodable image, an out-of-memory error or an IO
        // error.
        Bitmap bitmap;
        if (file == null) {
            bitmap = null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                double dWidthRatio;
                double dHeightRatio;
                int left;
                int top;
                options.inJustDecodeBounds = true;
                InputStream is = new FileInputStream(file);
                if (is == null)
                    return null;
                Bitmap bitmap1 = BitmapFactory.decodeStream(is, null, options);
                if (bitmap1 != null)
                    bitmap1.recycle();
                // Ratios above 1 mean the image is larger than the box on that side.
                dHeightRatio = options.outHeight * 1.0D / maxHeight;
                dWidthRatio = options.outWidth * 1.0D / maxWidth;
                // Cropping samples by the smaller ratio so the image still covers the whole box;
                // fitting samples by the larger so it fits inside it.
                if (isCrop) {
                    options.inSampleSize = (int) (dHeightRatio > dWidthRatio ? dWidthRatio : dHeightRatio);
                } else {
                    options.inSampleSize = (int) (dHeightRatio < dWidthRatio ? dWidthRatio : dHeightRatio);
                }
                if (options.inSampleSize <= 1)
                    options.inSampleSize = 1;
                // The loop divides by the sample size, not its square, so the check is stricter
                // than the real decoded pixel count.
                while (options.outHeight * options.outWidth / options.inSampleSize > maxPixels) {
                    options.inSampleSize++;
                }
                // Target size keeps the aspect ratio: for a 1000x500 image and a 120x120 crop, the
                // width ratio 8.33 beats the height ratio 4.17, so the scaled size is 240 wide by
                // 120 high.
                if (isCrop) {
                    if (dHeightRatio > dWidthRatio) {
                        top = (int) (maxWidth * 1.0D * options.outHeight / options.outWidth);
                        left = maxWidth;
                    } else {
                        left = (int) (maxHeight * 1.0D * options.outWidth / options.outHeight);
                        top = maxHeight;
                    }
                } else if (dHeightRatio < dWidthRatio) {
                    top = (int) (maxWidth * 1.0D * options.outHeight / options.outWidth);
                    left = maxWidth;
                } else {
                    left = (int) (maxHeight * 1.0D * options.outWidth / options.outHeight);
                    top = maxHeight;
                }
                // The bounds pass has read the stream, so the file is opened again for the real
                // decode.
                options.inJustDecodeBounds = false;
                // 读取尺寸时已消耗流，重新打开文件再解码
                is.close();
                is = new FileInputStream(file);
                Bitmap bitmap2 = BitmapFactory.decodeStream(is, null, options);
                if (is != null) {
                    is.close();
                }
                if (bitmap2 == null)
                    return null;
                // If scaling fails, the unscaled decode is kept instead.
                bitmap = Bitmap.createScaledBitmap(bitmap2, left, top, true);
                if (bitmap != null) {
                    bitmap2.recycle();
                } else {
                    bitmap = bitmap2;
                }
                if (isCrop) {
                    // Subtraction binds tighter than the shift, so each offset is half the excess:
                    // for 240x120 into 120x120 it is x 60, y 0.
                    Bitmap cropped = Bitmap.createBitmap(bitmap, bitmap.getWidth() - maxWidth >> 1,
                            bitmap.getHeight() - maxHeight >> 1, maxWidth, maxHeight);
                    if (cropped == null)
                        return bitmap;
                    bitmap.recycle();
                    return cropped;
                }
                return bitmap;
            } catch (OutOfMemoryError e) {

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after one of the caught errors.
            bitmap = null;
        }
        return bitmap;
    }

	/**
	 * Decodes a path the same way as decodeScaledBitmapFromFile: i holds the target height and j
	 * the target width.
	 */
	public Bitmap decodeScaledBitmapFromPath(String path, int height,
			int width, boolean crop)
	{
		// A null or empty path, or a box side of zero or less, fails this assertion and throws
		// instead of returning null.
		Assert.assertTrue((path != null) && (!path.equals("")) && (height > 0) && (width > 0));
		Bitmap result = null;
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    try
	    {
	      double heightRatio;
	      int i;
	      int j;
	      options.inJustDecodeBounds = true;
	      result = BitmapFactory.decodeFile(path, options);
	      if (result != null)
	          result.recycle();
	      heightRatio = options.outHeight * 1.0D / height;
	      double widthRatio = options.outWidth * 1.0D / width;
	      // For a 1000x500 image fitted into 120x120, the larger ratio 8.33 gives inSampleSize 8,
	      // and the result is 120 wide by 60 high.
	      if (crop)
	        options.inSampleSize = (int) (heightRatio > widthRatio ? widthRatio : heightRatio);
	      else
	        options.inSampleSize = (int) (heightRatio < widthRatio ? widthRatio : heightRatio);
	      if (options.inSampleSize <= 1)
	        options.inSampleSize = 1;
	      // Repeats until the pixel count divided by the sample size is within maxPixels.
	      while (true)
	      {
	    	j = options.outHeight * options.outWidth;
	        i = options.outHeight;
	        if (j / options.inSampleSize <= maxPixels) {
	          break;
	        }
	        options.inSampleSize = (1 + options.inSampleSize);
	      }
	      if (crop){
	    	  if (heightRatio > widthRatio) {
	    		  i = (int) (1.0D * width * options.outHeight / options.outWidth);
	    		  j = width;
	    	  } else {
	    		  i = height;
	    		  j = (int) (1.0D * height * options.outWidth / options.outHeight);   
	    	  }
	      }else{
	    	  if (heightRatio < widthRatio) {
	    		  i = (int) (1.0D * width * options.outHeight / options.outWidth);
	    		  j = width;
	    	  } else {
	    		  i = height;
	    		  j = (int) (1.0D * height * options.outWidth / options.outHeight);   
	    	  }		    	  
	      }
	      options.inJustDecodeBounds = false;
	      Bitmap decoded = BitmapFactory.decodeFile(path, options);
	      Bitmap scaled = null;
	      
	      if (decoded == null)
	          return scaled;
	      
	      // createScaledBitmap takes width then height, so j comes before i.
	      scaled = Bitmap.createScaledBitmap(decoded, j, i, true);
	      if (scaled != null)
	        decoded.recycle();
	      else
	        scaled = decoded;
	      if (crop)
	      {
	        // The centre crop uses the same half-excess offsets as the file variant.
	        result = Bitmap.createBitmap(scaled, 
	          scaled.getWidth() - width >> 1, 
	          scaled.getHeight() - height >> 1, width, height);
	        if (result == null)
	          return scaled;
	        scaled.recycle();
	      }
	      else
	        result = scaled;
	      
	    }
	    catch (OutOfMemoryError e)
	    {
	      // Only an out-of-memory error is caught here; a missing or unreadable file gives a null
	      // decode and returns null above.
	      result = null;
	    }
	    return result;
	}
	
	/**
	 * Looks only in the disc cache and never downloads; null means the image is not cached or
	 * could not be decoded at 120x120.
	 */
	private Bitmap loadThumbnail(String thumbUrl){
		Bitmap bitmap = null;
		File imageFile = DiskCacheUtils.findInCache(thumbUrl, ImageLoader.getInstance().getDiscCache()); 
		if (imageFile != null) {
			Bitmap bmp4 = decodeScaledBitmapFromPath(imageFile.getAbsolutePath(), 120, 120, true);
			if (bmp4 != null) {
				bitmap = bmp4;
			}
		}
		return bitmap;
	}
	
	/**
	 * 网页分享，缩略图地址为空时使用默认图标，按80x80载入缩略图
	 */
	public void shareWebpageWithDefaultThumb(int scene, String webpageUrl, String shopName, String shopIntro, String thumbUrl){
		// The installation check also shows its own toast before this error is logged.
		if (!isWeChatInstalled(application)) {
			LoggerHolder.logError("not surpport");
			return;
		}

		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		
		localWXWebpageObject.webpageUrl = webpageUrl;
		mediaMessage = new WXMediaMessage(localWXWebpageObject);
		mediaMessage.title = shopName;
		mediaMessage.description = shopIntro;

		// An empty thumbnail URL falls back to a drawable resource URI, and the image is always
		// loaded asynchronously at 80x80, with sending left to the listener.
		if (TextUtils.isEmpty(thumbUrl)) {
			thumbUrl = "drawable://2130837883";
		}
		ImageLoader.getInstance().loadImage(thumbUrl, new ImageSize(80, 80), new WebpageShareLoggingListener(this, scene));
	}
	
	/**
	 * 有链接的分享
	 */
	public void shareWebpageWithUrlThumb(int scene, String webpageUrl,String shopName, String shopIntro, String thumbUrl){
		// Unlike sendWebpage, this does not touch the global preorder id.
		if (!isWeChatInstalled(application)) {
			return;
		}
		
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		
		localWXWebpageObject.webpageUrl = webpageUrl;
		mediaMessage = new WXMediaMessage(localWXWebpageObject);
		
		// Friends get the shop name as the title; the timeline uses the intro as both title and
		// description; any other scene leaves both unset.
		if (scene == SendMessageToWX.Req.WXSceneSession) {// 微信好友
			mediaMessage.title = shopName;
			mediaMessage.description = shopIntro;
		} else if(scene == SendMessageToWX.Req.WXSceneTimeline) {// 朋友圈分享
			mediaMessage.title = shopIntro;
			mediaMessage.description = shopIntro;
		}
		
		// With no thumbnail URL the request goes out immediately without a thumbnail.
		if (TextUtils.isEmpty(thumbUrl)) {
			mediaMessage.thumbData = null;		
			SendMessageToWX.Req localReq = new SendMessageToWX.Req();
			localReq.transaction = buildTransaction("webpage");
			localReq.message = mediaMessage;
			localReq.scene = scene;
			AppLogger.logMessage("req.check:" + localReq.checkArgs());
			api.sendReq(localReq);
		}else{
			// The cache check decodes at 120x120, while the cache-miss load below asks for 80x80.
			Bitmap bitmap = loadThumbnail(thumbUrl);
			if (bitmap != null) {
				mediaMessage.thumbData = VAConvertUtil.BitMapToByte(bitmap);

				if((mediaMessage.thumbData!=null)&&(mediaMessage.thumbData.length>=32768)) {
					mediaMessage.thumbData = null;
				}

				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				localReq.transaction = buildTransaction("webpage");
				localReq.message = mediaMessage;
				localReq.scene = scene;
				AppLogger.logMessage("req.check:" + localReq.checkArgs());
				api.sendReq(localReq);
			}else{
				ImageLoader.getInstance().loadImage(thumbUrl, new ImageSize(80, 80), new WebpageShareLoggingListenerAlt(this, scene));
			}
		}
	}
}
