/*
 * Runs the launch screen, which shows a cached launch image and then drives a chain of server
 * calls before handing off to the main tabs. onCreate loads the disk cache info, makes sure a UUID
 * exists (mapping old to new on the server), then either logs in with the stored cookie or
 * registers a new client, whose success re-enters the same session check. Replies come back on two
 * callbacks: onFinish for VolleyClient requests (task types 88, 95, 98) and OnFinished for
 * VolleyHttpClient requests (1, 4, 51, 71, 77). Posted runnables and tryEnterMain share the
 * cookieLoginDone, cacheReady and mainStarted flags, and the main screen opens only once both
 * readiness flags are true.
 */
package app.order.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import va.dish.enums.ListType;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CityListRequest;
import va.dish.mesage.CityListResponse;
import va.dish.mesage.ClientIntegralOperateListsRequest;
import va.dish.mesage.ClientIntegralOperateListsResponse;
import va.dish.mesage.MessageTitleRequest;
import va.dish.mesage.MessageTitleResponse;
import va.dish.mesage.UserConfigCahce;
import va.dish.mesage.VAClientCookieLoginRequest;
import va.dish.mesage.VAClientCookieLoginResponse;
import va.dish.mesage.VAClientRegisterRequest;
import va.dish.mesage.VAClientRegisterResponse;
import va.dish.mesage.VAClientUpdatePushTokenRequest;
import va.dish.mesage.VAClientUpdatePushTokenResponse;
import va.dish.mesage.VAClientUpdateUUIDRequest;
import va.dish.mesage.VAClientUpdateUUIDResponse;
import va.dish.mesage.VAClientUserInfoRequest;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.VACacheData;
import va.dish.procimg.VACacheService;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.ExceptionHandler;
import va.dish.utility.JsonParse;
import va.dish.utility.UMengPushHandler;
import va.dish.utility.VADeviceInfo;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import app.order.base.activity.BaseActivity;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.util.CacheStorage;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.LoggerHolder;
import va.order.util.PrefsUtil;
import va.order.util.StoragePaths;
import va.order.util.UpgradeManager;

public class LaunchActivity extends BaseActivity implements VAResponseListener, VolleyListener {

    /**
     * Preferences file and key for the first-start flag; a missing key reads as true, meaning
     * first start.
     */
    private static final String PREFS_NAME = "UXIAN";
    private static final String FIRST_START_KEY = "UXIAN-ISFIRSTSTART";

    /**
     * Root view inflated in onCreate and hidden-navigation flagged before it becomes the content
     * view.
     */
    View launchView;
    private SimpleDraweeView launchPic;
    /**
     * URLs of launch images read from preferences; only the first entry is ever shown.
     */
    private List<String> imageUrls;


    /**
     * Set only after a successful cookie login (task 4); one of the two gates checked by
     * tryEnterMain.
     */
    private boolean cookieLoginDone = false;
    /**
     * Second gate for tryEnterMain; package-visible and not assigned anywhere in this class.
     */
    boolean cacheReady = false;

    /**
     * Created during activity construction, so posted runnables run on the main thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * True when the launching intent carries an "isguide" extra; the launch picture is then
     * hidden.
     */
    boolean isGuide = false;

    /**
     * Prevents tryEnterMain from starting the main screen twice when several delayed runnables
     * call it.
     */
    private boolean mainStarted = false;

    /**
     * Failed cookie-login attempts; with the check "<= 3" after incrementing, failures 1 to 3
     * retry, so at most four attempts.
     */
    private int cookieRetryCount = 0;

    /**
     * Same bound as the cookie counter: up to three retries of registration after the first
     * failure.
     */
    private int registerRetryCount = 0;

    /**
     * Upload calls are allowed while this is 0 or 1, so at most two push-token uploads per
     * activity instance, including the retry from task 71.
     */
    private int pushTokenRetryCount = 0;

    /**
     * Reads a JSON string list from the "imageUrls" preferences file and never leaves imageUrls
     * null.
     */
    private void loadImageUrls() {
        String imageUrlsContent = PrefsUtil.getStringPrefFromContext(this, "imageUrls", "launch_imagurls", "");
        imageUrls = JsonParse.getInstance().parseList(imageUrlsContent, String.class);
        // A null parse result becomes an empty list so callers only need an emptiness check before
        // indexing.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
    }

    /**
     * Configures the Universal Image Loader singleton; must run before showCachedLaunchImage reads
     * its disk cache.
     */
    public void initImageLoader() {
        // Priority NORM_PRIORITY - 2 is 3; three worker threads take tasks first in, first out,
        // and the memory cache gets 20 percent of available memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheSizePercentage(20)
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Returns true only if the first launch URL already has a file in the image loader's disk
     * cache, and only then shows it.
     */
    final boolean showCachedLaunchImage() {

        boolean result = false;
        loadImageUrls();
        if (CollectionUtil.isNotEmpty(imageUrls)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .build();
            String url = imageUrls.get(0);
            // Looking up the disk cache avoids showing a picture that would need a network fetch
            // during launch.
            File imgFile = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
            if (imgFile != null && imgFile.isFile()) {
                result = true;
                // The Fresco view is given the original URL, not the cached file path, and
                // resolves the image itself.
                Uri uri = Uri.parse(url);
                launchPic.setImageURI(uri);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before the layout is inflated and set as content.
        setFullScreen();

        super.onCreate(savedInstanceState);
        getLayoutInflater();
        launchView = LayoutInflater.from(this).inflate(R.layout.activity_launch, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION exists from API 14, which is why the call is
            // version-guarded.
            launchView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Marks the application as active and running before any network work is started.
        VAAppAplication.isActive = true;
        setContentView(launchView);

        VAAppAplication.getInstance().setRunningFlag(true);

        launchPic = (SimpleDraweeView) findViewById(R.id.launch_pic);
        launchPic.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        isGuide = extras != null && extras.containsKey("isguide");
        // The loader is initialised only when nobody has done so yet and this is not a guide
        // launch; in guide mode the picture is hidden and no init happens here.
        if (ImageLoader.getInstance().isInited() || isGuide) {
            if (isGuide)
                launchPic.setVisibility(View.INVISIBLE);
        } else {
            initImageLoader();
        }
        // First start only posts LaunchFirstStartRunnable after 800 ms; the cache, UUID and
        // city-list work below runs on later starts.
        if (PrefsUtil.getBooleanPref(PREFS_NAME, FIRST_START_KEY, true)) {
            handler.postDelayed(new LaunchFirstStartRunnable(this), 800);
        } else {
            // Posts LaunchCheckRunnable after 800 ms while the network chain proceeds in parallel.
            scheduleFirstStart();
            MobclickAgent.openActivityDurationTrack(false);
            UMengPushHandler.getInstance(getApplicationContext());
            //umeng的push 注册
            loadCacheData();
            ensureUuid();
            // Independent of the login chain; the reply arrives in onFinish as task 98.
            requestCityList(ListType.All);
        }
    }

    /**
     * Copies the saved auto-locate choice into CityLocator; without a saved config, or with
     * isflagAutoLocate false, any pending city change is cleared.
     */
    private void applyAutoLocateSetting() {
        UserConfigCahce userInfo = PrefsUtil.getObject(UserConfigCahce.class);
        if (userInfo != null && userInfo.isflagAutoLocate) {
            CityLocator.getInstance().pendingCityChange = userInfo.isUsingAutoLocate;
            CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.isChange);
        } else {
            CityLocator.getInstance().pendingCityChange = false;
        }
    }

    private void scheduleFirstStart() {
        handler.postDelayed(new LaunchCheckRunnable(this), 800);
    }

    /**
     * Posts LaunchStartRunnable after a two-second delay.
     */
    final void scheduleMainStart() {
        handler.postDelayed(new LaunchStartRunnable(this),2000);
    }

    /**
     * Opens the main tab screen once both readiness flags are set, forwarding notification extras
     * from the launching intent.
     */
    final void tryEnterMain() {
        if (!mainStarted && cookieLoginDone && cacheReady) {
            Intent intent = new Intent(this, MainContentTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // All extras are copied only when a "type" extra is present; otherwise just the
            // notification marker below is passed on.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type"))
                intent.putExtras(getIntent().getExtras());
            if (getIntent().hasExtra("isFormNotification"))
                intent.putExtra("isFormNotification", true);
            // Set before startActivity so a re-entrant call sees the flag and returns.
            mainStarted = true;
            startActivity(intent);
            if (getIntent().getExtras() != null) {
                // A notification may name an activity class to open on top of the main screen.
                String className = getIntent().getExtras().getString("notifi_class");
                if (!TextUtils.isEmpty(className)) {
                    Class objClass = null;
                    try {
                        objClass = Class.forName(className);
                        // The class is resolved against this package's manifest and started only
                        // when that activity is exported; unknown classes or unregistered
                        // activities are logged and skipped while the main screen still opens.
                        ActivityInfo info = getPackageManager().getActivityInfo(new ComponentName(LaunchActivity.this, objClass), 0);
                        if (info.exported) {
                            startActivity(new Intent(LaunchActivity.this, objClass));
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }
            overridePendingTransition(R.anim.view_fade_in, R.anim.view_fade_out);
        }
    }

    /**
     * Starts the login screen as the root of a fresh task, forwarding extras the same way as
     * tryEnterMain.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type"))
            intent.putExtras(getIntent().getExtras());
        if (getIntent().hasExtra("isFormNotification"))
            intent.putExtra("isFormNotification", true);
        startActivity(intent);
    }

    /**
     * Reads CacheInfo.xml from the cache directory into VAAppAplication.mCacheData.
     */
    private void loadCacheData() {
        Log.d("VAINFO", "loadCacheData start!");

        String fileStr = StoragePaths.getVaCacheDir() + "CacheInfo.xml";
        File cacheFile = new File(fileStr);
        // A missing file, a read or parse exception, or a null parse result all return early and
        // leave mCacheData as it was.
        if (!cacheFile.exists()) {
            Log.d("VAINFO", "loadCacheData file not exist file = " + fileStr);
            return;
        }

        VACacheData cacheData = null;
        try {
            FileInputStream fisCacheFile = new FileInputStream(cacheFile);
            cacheData = VACacheService.getCacheData(fisCacheFile);
        } catch (Exception e) {
            Log.d("VAINFO", "get cahce file " + fileStr + " failed!");
            e.printStackTrace();
            return;
        }

        if (cacheData == null) {
            Log.d("VAINFO", "loadCacheData VACacheService.getCacheData return null");
            return;
        }
        VAAppAplication.mCacheData = cacheData;
    }

    @Override
    public void init() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onFinish(BaseResponse response) {
        // Dispatches replies from VolleyClient requests by task type; unknown types are ignored.
        switch (response.taskType) {
            case 88: {
                if (response.result == Results.Success) {
                    // A successful reply with no content leaves the stored titles untouched.
                    if (response.content == null) {
                        break;
                    }
                    MessageTitleResponse messageTitleResponse = (MessageTitleResponse) response.content;
                    String messageTitlesStr = JsonParse.getInstance().getJsonFromObject(messageTitleResponse);
                    // Titles are stored as JSON under the class name in a preferences file of the
                    // same name; commit writes synchronously.
                    SharedPreferences sharedPreferences = VAAppAplication.getInstance().getSharedPreferences(MessageTitleResponse.class.getName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(MessageTitleResponse.class.getName(), messageTitlesStr).commit();
                }
            }
            break;

            case 95: {
                if (response.result == Results.Success) {
                    // Saves the integral list both to preferences and on the application object
                    // for in-memory use.
                    ClientIntegralOperateListsResponse integrateListsResponse = (ClientIntegralOperateListsResponse) response.content;
                    PrefsUtil.saveObject(integrateListsResponse);
                    VAAppAplication.getInstance().setIntegralList(integrateListsResponse);
                }
            }
            break;

            case 98:
                if (response.result == Results.Success) {
                    CityListResponse cityListResponse = (CityListResponse) response.content;
                    // Only a full list is saved; an Enter list reply does nothing here.
                    if (cityListResponse.selectType == ListType.All) {
                        CityListSaveTask task = new CityListSaveTask();
                        // Database writes run on a background thread so the launch screen is not
                        // blocked.
                        task.execute((ArrayList<CityBrief>) cityListResponse.cityList);
                    } else if (cityListResponse.selectType == ListType.Enter) {

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a city-list request whose reply is handled in onFinish as task 98.
     */
    private void requestCityList(ListType type) {
        CityListRequest request = new CityListRequest();
        request.selectType = type;
        VolleyClient.post(request, this);
    }


    /**
     * Background task that saves the first list argument; any exception is logged and swallowed,
     * so a failed save only loses the cache.
     */
    public class CityListSaveTask extends AsyncTask<ArrayList<CityBrief>, Void, Void> {

        @SafeVarargs
        @Override
        protected final Void doInBackground(ArrayList<CityBrief>... params) {
            try {
                cacheCityList(params[0]);
            } catch (Exception e) {
                LoggerHolder.logError("DBSaveAsynctask:" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Replaces the stored cities (clear then save), then selects the cached city id.
     */
    public void cacheCityList(final List<CityBrief> cityList) {
        DatabaseManager.getInstance().clearCities();
        DatabaseManager.getInstance().saveCities(cityList);
        try {
            // If selecting through CityLocator throws, the city is searched in the freshly
            // received list instead.
            CityLocator.getInstance().selectCityById(VAAppAplication.mCacheData.getCityId());
        } catch (Exception e) {
            CityLocator.getInstance().findCityById(cityList, VAAppAplication.mCacheData.getCityId());
        }
    }

    /**
     * An empty cached UUID means a new one is generated and the old-to-new mapping is sent;
     * otherwise the chain continues straight to the session check.
     */
    private void ensureUuid() {
        if (TextUtils.isEmpty(VAAppAplication.mCacheData.getUUID())) {
            initCacheUuid();
            updateUuidOnServer();
        } else {
            continueLaunch();
        }
    }

    /**
     * Creates empty cache data if none was loaded so the new UUID has somewhere to live.
     */
    private void initCacheUuid() {
        if (VAAppAplication.mCacheData == null) {
            VAAppAplication.mCacheData = new VACacheData();
        }
        String uuidStr = VADeviceInfo.getNewUUID(this);
        VAAppAplication.mCacheData.setUUID(uuidStr);
    }

    //修改新旧uuid对应关系
    private void updateUuidOnServer() {
        // The "UUID" flag records that the server already accepted the mapping, so it is sent once
        // per install.
        SharedPreferences prefs = this.getSharedPreferences("UUID", MODE_PRIVATE);
        boolean hasUpdate = prefs.getBoolean("UUID", false);
        String oldUuid = VADeviceInfo.getOldUUID(this);
        String newUuid = VADeviceInfo.getNewUUID(this);
        // No request when already recorded or when old and new identifiers are equal; the chain
        // continues immediately.
        if (hasUpdate || oldUuid.equals(newUuid)) {
            continueLaunch();
        } else {
            VAClientUpdateUUIDRequest request = new VAClientUpdateUUIDRequest();
            request.oldUUID = oldUuid;
            request.newUUID = newUuid;
            // Task 77; its reply in OnFinished records the flag and calls continueLaunch.
            VolleyHttpClient.httpPost(77, request, VAClientUpdateUUIDResponse.class, this, 3);
        }
    }

    private void continueLaunch() {
        ensureSession();
    }

    /**
     * With a stored cookie, runs the upgrade check, locate setting, cookie login and two data
     * requests; without one it registers and comes back here after task 1 succeeds.
     */
    private void ensureSession() {
        if (!TextUtils.isEmpty(VAAppAplication.mCacheData.getCookie())) {
            new UpgradeManager(this).requestUpdateInfo();
            loadAutoLocateSetting();
            cookieLogin();
            requestMessageTitles();
            requestIntegralOperateLists();
        } else {
            registerClient();
        }
    }

    private void loadAutoLocateSetting() {
        UserConfigCahce userInfo = PrefsUtil.getObject(UserConfigCahce.class);
        if (userInfo != null && userInfo.isflagAutoLocate) {
            CityLocator.getInstance().pendingCityChange = userInfo.isUsingAutoLocate;
            CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.isChange);
        } else {
            CityLocator.getInstance().pendingCityChange = false;
        }
    }


    /**
     * Besides requesting titles, stores the CityId carried by this request in the same preferences
     * file that holds the titles.
     */
    public void requestMessageTitles() {
        MessageTitleRequest request = new MessageTitleRequest();
        VolleyClient.post(request, this);

        SharedPreferences sharedPreferences = VAAppAplication.getInstance().getSharedPreferences(MessageTitleResponse.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("CITYID", request.CityId).commit();
    }

    public void requestIntegralOperateLists() {
        ClientIntegralOperateListsRequest request = new ClientIntegralOperateListsRequest();
        VolleyClient.post(request, this);
    }


    /**
     * Task 1; success stores the returned cookie and re-runs ensureSession, which then takes the
     * cookie-login branch.
     */
    private void registerClient() {
        VAClientRegisterRequest registerRequest = new VAClientRegisterRequest();
        VolleyHttpClient.httpPost(1, registerRequest, VAClientRegisterResponse.class, this);
    }

    private void cookieLogin() {
        VAClientCookieLoginRequest loginRequest = new VAClientCookieLoginRequest();
        // Sends an empty push token; the alias is uploaded separately after login by
        // uploadPushToken.
        loginRequest.setPushToken("");
        // Screen width is sent as a decimal string.
        loginRequest.setScreenWith(DensityUtil.getWidth() + "");
        VolleyHttpClient.httpPost(4, loginRequest, VAClientCookieLoginResponse.class, this);
    }

    /**
     * Dispatches replies from VolleyHttpClient requests by mTaskType; result 1 is treated as
     * success.
     */
    @Override
    public void OnFinished(MsgState msg) {
        // The condition reduces to msg != null, so every non-null message reaches the switch
        // whatever its result.
        if (msg != null && msg.mResult == 1 || msg != null) {
            switch (msg.mTaskType) {
                case 1:
                    if (msg.mResult == 1) {
                        VAClientRegisterResponse response = (VAClientRegisterResponse) msg.mData;
                        if (response != null) {
                            VAAppAplication.mCacheData.setCookie(response.getCookie());
                            VAAppAplication.mCacheData.seteVip(response.eCardNumber);
                        }
                        // Persists the cache, including the new cookie, before the session check
                        // runs again.
                        CacheStorage.saveCacheInfo(LaunchActivity.this);
                        ensureSession();
                    } else {
                        Log.e("TaskType.TS_GET_COOKIE", "msg.mResult:" + msg.mResult);
                        registerRetryCount++;
                        if (registerRetryCount <= 3) {
                            registerClient();
                        }
                    }
                    break;
                case 4:

                    if (msg.mResult == 1) {
                        VAClientCookieLoginResponse response = (VAClientCookieLoginResponse) msg.mData;
                        // User fields are copied only when the reply carries user info; the flags
                        // below are set regardless.
                        if (response != null && response.getUserInfo() != null) {
                            VAAppAplication.getInstance().setCookieInfo(response);
                            VAAppAplication.mCacheData.setCookie(response.getCookie());
                            VAAppAplication.mCacheData.setPhone(response.getUserInfo().mobilePhone);
                            VAAppAplication.mCacheData.setName(response.getUserInfo().displayName);
                            VAAppAplication.mCacheData.seteVip(response.getUserInfo().eCardNumber);
                        }
                        if (response != null && !TextUtils.isEmpty(response.dishSortAlgorithmBase)) {
                            try {
                                // Expects two comma-separated numbers, e.g. "0.6,0.4" gives
                                // praisedFactor 0.6 and soldFactor 0.4; with one number only
                                // praisedFactor changes before the index exception is caught.
                                String[] factors = response.dishSortAlgorithmBase.split(",");
                                VAAppAplication.praisedFactor = Double.parseDouble(factors[0]);
                                VAAppAplication.soldFactor = Double.parseDouble(factors[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Push alias is built only when the user has an eVip value.
                        if (!VAAppAplication.mCacheData.geteVip().isEmpty()) {
                            // Alias is eVip plus the UUID hash code, e.g. "123" and hash -45 give
                            // "123-45"; the literal always contains the host text, so "Uxian" is
                            // always prefixed, yielding "Uxian123-45um".
                            String alias = VAAppAplication.mCacheData.geteVip() + VAAppAplication.mCacheData.getUUID().hashCode();
                            if ("http://api.orderservice.example/VAmsg.aspx".contains("api.orderservice.example")) {
                                alias = "Uxian" + alias;
                            }
                            alias = alias + "um";
                            UMengPushHandler.getInstance(getApplicationContext()).addAlias(alias);
                            uploadPushToken(alias);
                        }
                        // Opens the first gate for tryEnterMain, then posts LaunchNextRunnable
                        // after 300 ms.
                        cookieLoginDone = true;
                        handler.postDelayed(new LaunchNextRunnable(this), 300);
                        requestUserInfo();
                        ExceptionHandler.getInstance().sendPreviousReportsToServer();
                    } else if (msg.mResult == -1101) {
                        registerClient();
                    } else if (msg.mResult == 0) {
                        cookieRetryCount++;
                        if (cookieRetryCount <= 3) {
                            cookieLogin();
                        }
                    }
                    break;
                case 51:
                    if (msg.mResult == 1) {
                        VAClientUserInfoResponse response = (VAClientUserInfoResponse) msg.mData;
                        if (response != null) {
                            PrefsUtil.saveObject(response);
                            VAAppAplication.mCacheData.setCookie(response.cookie);
                            VAAppAplication.mCacheData.setPhone(response.mobilePhoneNumber);
                            VAAppAplication.mCacheData.setName(response.userName);
                            VAAppAplication.payModeList = response.getPayModeList();
                            VAAppAplication.mCacheData.setUserId(response.userID);
                            // Stores the default payment and the personal image info alongside the
                            // saved user-info object.
                            savePayMode(response.getDefaultPayment());
                            SharedPreferences sp = getSharedPreferences("PersonalImgInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("PersonalImgInfo", response.getPersonalImgInfo());
                            editor.commit();
                        }
                    }
                    break;
                case 71:
                    // A failed token upload rebuilds the same alias and tries again, limited by
                    // pushTokenRetryCount.
                    if (msg.mResult != 1) {
                        String alias = VAAppAplication.mCacheData.geteVip() + VAAppAplication.mCacheData.getUUID().hashCode();
                        if ("http://api.orderservice.example/VAmsg.aspx".contains("api.orderservice.example")) {
                            alias = "Uxian" + alias;
                        }
                        alias = alias + "um";
                        UMengPushHandler.getInstance(getApplicationContext()).addAlias(alias);
                        uploadPushToken(alias);
                    }
                    break;
                case 77:
                    // Both success and -1004 count as the mapping being accepted; any other result
                    // stops the launch chain here.
                    if (msg.mResult == 1 || msg.mResult == -1004) {
                        SharedPreferences sp = getSharedPreferences("UUID", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putBoolean("UUID", true);
                        edit.apply();
                        continueLaunch();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the alias as task 71 while the retry counter allows.
     */
    private void uploadPushToken(String pushToken) {
        if (pushTokenRetryCount <= 1) {
            pushTokenRetryCount++;
            VAClientUpdatePushTokenRequest request = new VAClientUpdatePushTokenRequest();
            request.pushToken = pushToken;
            VolleyHttpClient.httpPost(71, request, VAClientUpdatePushTokenResponse.class, this);
        }
    }

    /**
     * Task 51, requested after cookie login succeeds; the reply updates cookie, profile, payment
     * modes and user id.
     */
    private void requestUserInfo() {
        VAClientUserInfoRequest userInfoRequest = new VAClientUserInfoRequest();
        VolleyHttpClient.httpPost(51, userInfoRequest, VAClientUserInfoResponse.class, this);
    }

}
