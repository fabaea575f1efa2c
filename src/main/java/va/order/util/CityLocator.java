/*
 * Tracks the device location through the location SDK client and maps each fix to a city in the
 * local database, keeping the current and located city as shared state on one lazily created
 * instance. setLocateMode starts the client and requests a fix, and LocationReceiver handles each
 * callback by mode: auto makes the located city current, caches it and reports it to the server,
 * isChange either updates coordinates or schedules a switch prompt, and Location only updates
 * coordinates. Results reach the rest of the app through EventBus signals,
 * VAAppAplication.mCacheData and shared preferences. lastLocation is assigned here only in
 * applyAutoLocation, yet useLocatedCity, saveSelectedCity, confirmCurrentCity and
 * resolveLocatedCity all read it.
 */
package va.order.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.List;

import de.greenrobot.event.EventBus;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CityEditRequest;
import va.dish.mesage.UserConfigCahce;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.EventBusHelper;
import va.order.event.LocationHolder;
import va.order.event.LocationStatus;
import va.order.event.SignalDelta;
import va.order.event.SignalEpsilon;
import va.order.event.SignalEta;
import va.order.event.SignalTheta;

public class CityLocator implements VolleyListener {

	/**
	 * 自动定位时间间隔
	 */
	public static final int AUTO_LOCATE_INTERVAL_SECONDS = 120;
	
	/**
	 * Single instance of CityLocator
	 */
	private static CityLocator instance;
	
	
	/**
	 * The single LocationClient instance
	 */
	private LocationClient locationClient;
	
	
	
	/**
	 * The single LocationReceiver instance 
	 */
	private LocationReceiver locationListener;
	
	
	/**
	 * The last BDLocation
	 */
	public BDLocation lastLocation = null;
	
	
	/**
	 * Last location's latitude, longitude
	 */
	public double lastLatitude = 0;
	/**
	 * Together with lastLatitude, this is set only when setLocateMode switches to isChange while a
	 * previous fix exists. That keeps the old position before a new request; until then both stay
	 * 0.
	 */
	public double lastLongitude = 0;

	
	
	/**
	 * The current selected city (by auto location or manual selection)
	 */
	public CityBrief currentCity;
	
	
	/**
	 * The located city (Not necessary to be the current selected city)
	 */
	public CityBrief locatedCity;

	
	
	/**
	 * The state of GPS service
	 */
	private boolean gpsEnabled = true;
	
	
	public boolean pendingCityChange = false;
	
	
	/**
	 * The value of last elapsed real time of the successful location
	 */
	private long lastLocationTime;
	
	
	/**
	 * The city name which is from BDLocation
	 */
	public String locatedCityName;
	
	
	/**
	 * Picks what LocationReceiver does with each usable fix; setLocateMode changes it and also
	 * starts the client.
	 */
	private LocateMode locateMode = LocateMode.auto;


	/**
	 * Set to true after a callback that carries both city and province, and to false after one
	 * that lacks either; false until the first callback.
	 */
	public boolean locationReceived;
	
	
	/**
	 * Private so that only getInstance creates the object; building the client here also loads the
	 * database default city into currentCity, so it is usable before any fix.
	 */
	private CityLocator() {
		initLocationClient();
	}
	
	
	/**
	 * Double-checked creation: the outer test skips the lock once the instance exists, and the
	 * inner test keeps two threads that both saw null from each building a client.
	 */
	public static CityLocator getInstance() {
		if (instance == null) {
			synchronized (CityLocator.class) {
				if (instance == null)
					instance = new CityLocator();
			}
		}
		
		return instance;
	}
	
	
	private void initLocationClient() {
		// Uses the application context, so the long-lived client holds no activity.
		locationClient = new LocationClient(VAAppAplication.getInstance());
		locationListener = new LocationReceiver();
		// The listener is registered before any start, so the first fix already reaches
		// LocationReceiver.
		locationClient.registerLocationListener(locationListener);
		locationClient.setLocOption(createLocationOption());
		
		// 初始化时先加载默认城市，在未定位或选择前先使用
		currentCity = DatabaseManager.getInstance().defaultCity();
	}
	
	
	private LocationClientOption createLocationOption() {
		LocationClientOption locOption = new LocationClientOption();
		locOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// A 1000 ms scan span makes the client report repeatedly, but LocationReceiver stops it
		// after the first fix with a city and province. Addresses are requested because those two
		// fields decide whether a fix counts; coordinates come in bd09ll.
		locOption.setScanSpan(1000);
		locOption.setIsNeedAddress(true);
		locOption.setOpenGps(true);
		locOption.setCoorType("bd09ll");
		

		return locOption;
	}
	
	
	/**
	 * Each mode applies the GPS state last seen by isGpsEnabled (true by default) to the client
	 * options, then starts the client and requests a fix. Only isChange first copies the previous
	 * fix into lastLatitude and lastLongitude.
	 */
	public void setLocateMode(LocateMode mode) {
		locateMode = mode;
		
		switch (locateMode) {
		case auto:
			locationClient.getLocOption().setOpenGps(gpsEnabled);
			locationClient.start();
			locationClient.requestLocation();
			break;
		case isChange:
			locationClient.getLocOption().setOpenGps(gpsEnabled);
			if(lastLocation!=null){
				lastLatitude=lastLocation.getLatitude();
				lastLongitude=lastLocation.getLongitude();
			}
			locationClient.start();
			locationClient.requestLocation();
			break;
		case Location:
			locationClient.getLocOption().setOpenGps(gpsEnabled);
			locationClient.start();
			locationClient.requestLocation();
			break;
		}
	}
	
	
	/**
	 * Stop the location service immediately
	 */
	public void stopLocating() {
		// Guarded so that calling this when the client is already stopped does nothing.
		if (locationClient.isStarted())
			locationClient.stop();
	}
	
	
	public boolean isLocationExpired() {
		// Example: a fix taken at elapsed time 50000 ms expires once elapsedRealtime reaches
		// 170000. With no fix yet, lastLocationTime is 0 and the result is true. Elapsed time is
		// not affected by wall-clock changes.
		return lastLocationTime <= 0 || SystemClock.elapsedRealtime() - lastLocationTime >= AUTO_LOCATE_INTERVAL_SECONDS * 1000;
	}
	
	
	
	// Dialog是否正在显示，以防重复显示
	boolean switchDialogShown = false;

	/**
	 * If loading the stored config throws either reflection exception, the trace is printed and
	 * false is returned, so isChange mode then only saves coordinates.
	 */
	private boolean isAutoLocateEnabled() {
		boolean isflagAutoLocate = false;
		try {
			isflagAutoLocate = PrefsUtil.getObjectOrNew(UserConfigCahce.class).isflagAutoLocate;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return isflagAutoLocate;
	}

	/**
	 * new Handler() binds to the looper of the thread that builds the instance, and the prompt
	 * tasks posted through it show dialogs on that thread.
	 */
	Handler handler = new Handler();



	/**
	 * Posts a CitySwitchPromptTask after 1000 ms. While the main tab activity is missing, the task
	 * calls this again, so retries repeat every second until it appears.
	 */
	void scheduleCityPrompt(BDLocation location, String cityName){
		handler
				.postDelayed(new CitySwitchPromptTask(this,cityName,location), 1000);
	}

	/**
	 * Both isflagAutoLocate and isUsingAutoLocate end up true and the config is saved; if loading
	 * throws, nothing is saved.
	 */
	private void enableAutoLocate() {
		boolean isflagAutoLocate = false;
		try {
			UserConfigCahce userConfigCahce = PrefsUtil.getObjectOrNew(UserConfigCahce.class);
			isflagAutoLocate = userConfigCahce.isflagAutoLocate;
			if(!isflagAutoLocate){
				userConfigCahce.isflagAutoLocate = true;
			}
			userConfigCahce.isUsingAutoLocate = true;
			PrefsUtil.saveObject(userConfigCahce);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates only the cached coordinates, leaves the current city unchanged, then posts
	 * SignalEpsilon and SignalTheta.
	 */
	private void saveLocation(BDLocation location) {
		// 只需更新位置
		VAAppAplication.mCacheData.setLatitude(location
				.getLatitude());
		VAAppAplication.mCacheData
				.setLontitude(location.getLongitude());
		EventBus.getDefault().post(new SignalEpsilon());
		EventBus.getDefault().post(new SignalTheta());
	}

	/**
	 * Does nothing while the city table is empty. Otherwise it marks auto-locate as in use, makes
	 * the fix's city current, and writes city id, name and coordinates to the cache. It then
	 * persists the cache, broadcasts the signals and a LocationHolder, and reports the city to the
	 * server.
	 */
	void applyAutoLocation(BDLocation location){
		if (hasCityData()) {
			enableAutoLocate();
			locatedCityName = location.getCity();

			// 更新当前城市信息
			lastLocation = location;
			// resolveLocatedCity reads lastLocation, so it must follow the assignment above; its
			// boolean result is ignored, so the located city becomes current either way.
			resolveLocatedCity();
			currentCity = locatedCity;
			VAAppAplication.mCacheData
					.setAutocityId(currentCity.cityID);
			VAAppAplication.mCacheData
					.setAutocityName(currentCity.cityName);
			VAAppAplication.mCacheData
					.setCityId(currentCity.cityID);
			// 更新用户的位置信息
			VAAppAplication.mCacheData
					.setLatitude(lastLocation.getLatitude());
			VAAppAplication.mCacheData.setLontitude(lastLocation
					.getLongitude());

			// Persists the cache fields written above before the signals go out, so listeners read
			// saved values.
			CacheStorage.saveCacheInfo(VAAppAplication.getInstance());

			EventBus.getDefault().post(new SignalEpsilon());
			EventBus.getDefault().post(new SignalTheta());
			EventBusHelper.getBus().post(new LocationHolder(location));
			// Sends currentCity to the server with this object as listener; the reply comes back
			// through onFinish.
			submitCityEdit();
		}

	}

	/**
	 * True only when the located city is not the default city and the fix's city name equals the
	 * current city's name. A located default city gives false even when it is also current.
	 */
	public boolean isCurrentCityLocated() {
		if ((isLocatedCityDifferent()))
			if (lastLocation.getCity().equals(currentCity.cityName))
				return true;
			else
				return false;
		else
			return false;
	}

	/**
	 * Does nothing if currentCity is null. With isEnter set, the city is saved as the selection;
	 * otherwise only the coordinates are cached and a sticky LocationStatus with code -1 is
	 * posted.
	 */
	public void confirmCurrentCity() {
		if (currentCity != null) {
			if (currentCity.isEnter) {
				saveSelectedCity(currentCity);
			} else {
				VAAppAplication.mCacheData
						.setLatitude(lastLocation
								.getLatitude());
				VAAppAplication.mCacheData
						.setLontitude(lastLocation
								.getLongitude());
				EventBus.getDefault().postSticky(
						new LocationStatus(
								lastLocation, -1));
			}
		}
	}
	
	
	/**
	 * Compares by name with the database default city; a null locatedCity gives false.
	 */
	public boolean isLocatedCityDifferent() {
		if ((locatedCity != null) 
				&& (!locatedCity.cityName.equals(DatabaseManager.getInstance().defaultCity().cityName)))
			return true;
		else
			return false;
	}

	/**
	 * When the located city's isEnter flag is true, it becomes current and is saved. Otherwise
	 * only coordinates are cached and a sticky LocationStatus with code -2 is posted, unlike the
	 * -1 that confirmCurrentCity posts.
	 */
	public void useLocatedCity() {
		if (resolveLocatedCity()) {
			currentCity = locatedCity;
			saveSelectedCity(locatedCity);
		} else {
			VAAppAplication.mCacheData.setLatitude(lastLocation.getLatitude());
			VAAppAplication.mCacheData.setLontitude(lastLocation.getLongitude());
			EventBus.getDefault().postSticky(new LocationStatus(lastLocation, -2));
		}
	}
	
	
	/**
	 * Writes the city id and last coordinates both to the in-memory cache and to the LocalSet
	 * preferences, with the coordinates stored as strings. Then it posts a sticky LocationStatus,
	 * so subscribers that register later still receive it.
	 */
	public void saveSelectedCity(CityBrief city) {
		VAAppAplication.mCacheData.setCityId(city.cityID);
		VAAppAplication.mCacheData.setLatitude(lastLocation.getLatitude());
		VAAppAplication.mCacheData.setLontitude(lastLocation.getLongitude());
		
		SharedPreferences sp = VAAppAplication.getInstance().getSharedPreferences("LocalSet",
				Context.MODE_APPEND);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("foodPostCityID", city.cityID);
		ed.putString("lastLatitude", lastLocation.getLatitude() + "");
		ed.putString("lastLongitude", lastLocation.getLongitude() + "");
		// apply writes in the background, so this method returns before the preferences reach
		// disk.
		ed.apply();
		
		
		EventBus.getDefault().postSticky(new LocationStatus(lastLocation));
		EventBus.getDefault().post(new SignalTheta());
	}
	
	
	public void onEventMainThread(SignalEta signal) {
		
	}
	
	
	/**
	 * Looks up lastLocation's city name in the database, stores the row in locatedCity and returns
	 * its isEnter flag.
	 */
	public boolean resolveLocatedCity() {
		String cityName = lastLocation.getCity();
		locatedCity = DatabaseManager.getInstance().findCityByName(cityName);
		
		return locatedCity.isEnter;
	}
	
	
	/**
	 * Looks the id up as a string code; with no city rows it returns a fixed failure text instead
	 * of a name.
	 */
	public String getCityName(int cityId) {
		if (hasCityData())
			return DatabaseManager.getInstance().findCityByCode(cityId + "").cityName;
		return "定位失败";
	}
	
	
	public boolean hasCityData() {
		return (DatabaseManager.getInstance().countCities() > 0);
	}
	
	
	/**
	 * 根据两点坐标计算距离
	 */
	public double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
		double distance;
		
		// DistanceUtil returns the distance between the two points in metres.
		distance = DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
		
		return distance;
	}
	
	
	/**
	 * Find a city in the given city list by id and make it the current city
	 * 
	 * @param cities
	 * @param cityId
	 */
	public void findCityById(List<CityBrief> cities, int cityId) {
		// Linear scan that stops at the first matching id; if none matches, currentCity stays
		// unchanged.
		for (CityBrief cItem : cities)
			if (cItem.cityID == cityId) {
				currentCity = cItem;
				break;
			}
	}
	
	
	public void selectCityById(int cityId) {
		// Unlike findCityById, this queries the database by id code and assigns whatever it
		// returns.
		currentCity = DatabaseManager.getInstance().findCityByCode(cityId + "");
	}
	
	
	/**
	 * Format the distance to readable string
	 * @param distance
	 * @return
	 */
	public String formatDistance(double distance) {
		DecimalFormat decimalFormat;
		String string;
		
		// Only values above 1000 switch to kilometres. Example: 1500 gives 1.5km, exactly 1000
		// gives 1000m, and 987.6 rounds to 988m.
		if (distance > 1000) {
			// Metre to Kilometre formatting
			decimalFormat = new DecimalFormat();
			decimalFormat.applyPattern("0.0km");
			string= decimalFormat.format(distance / 1000);
		} else {
			decimalFormat = new DecimalFormat();
			decimalFormat.applyPattern("0m");
			string = decimalFormat.format(distance);
		}
		
		return string;
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	
	/**
	 * Selects the branch both in setLocateMode and in LocationReceiver.
	 */
	public static enum LocateMode {
		auto,
		isChange,
		Location,
	}
	
	
	/**
	 * Inner class, so callbacks update the enclosing locator's fields directly.
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix lacking city or province counts as failed. The client is not stopped, so it
			// keeps scanning, and currentCity is reset from the cached city id.
			if (location == null || TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getProvince())) {
				locationReceived = false;
				selectCityById(VAAppAplication.mCacheData.getCityId());
				return;
			}

			// Stopping before processing keeps each request to a single usable fix despite the
			// repeating scan span.
			stopLocating();
			lastLocationTime = SystemClock.elapsedRealtime();
			locationReceived = true;

			switch (locateMode) {
			case auto:
				applyAutoLocation(location);
				break;
			case isChange:
				// If the fix's city already matches the cached city id, or auto-locate is off,
				// only the coordinates are saved. Otherwise a switch prompt is scheduled. A null
				// cache skips the first test.
				CityBrief newCity = DatabaseManager.getInstance().findCityByName(location.getCity());

				if ((VAAppAplication.mCacheData != null) && (newCity.cityID==VAAppAplication.mCacheData.getCityId())) {
					saveLocation(location);
				}
				else if (!isAutoLocateEnabled()) {
					saveLocation(location);
				}
				else {
					scheduleCityPrompt(location, newCity.cityName);
				}
				break;
			case Location:
				saveLocation(location);
				break;
			}
		}
	}
	/**
	 * Also stores the result, so the next setLocateMode turns GPS on or off in the client options
	 * to match.
	 */
	public boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		gpsEnabled = enabled;
		return enabled;
	}
	
	
	public void openLocationSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK lets this start from a context that is not an activity, such as the
		// application.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	// 更新城市
	private void submitCityEdit() {
		// Reads currentCity, which applyAutoLocation has just set before calling this.
		CityEditRequest request = new CityEditRequest();
		request.cityID = currentCity.getCityID();
		request.cityName = currentCity.getCityName();
		VolleyClient.post(request,this);
	}

	@Override
	public void onFinish(BaseResponse result) {
		// Only task type 155 is handled, and it posts SignalDelta on success; other replies and
		// failures are ignored.
		switch (result.taskType) {
			case 155:
				if(result.result == Results.Success)
					EventBus.getDefault().post(new SignalDelta());
				break;
		}

	}
	

}
