/*
 * Runs a city picker. A background task loads all cities from the local database and lets the
 * letter side view build the sectioned list. Typing filters the cities into a separate
 * RecyclerView. applyCity stores the chosen city's id in the cached data, sets it as current in
 * the CityLocator singleton, turns auto-locate off and posts a CityEditRequest; onFinish then
 * signals with SignalDelta and closes. The auto-locate row either asks to enable locating or, when
 * it is already on, calls finishSelection to switch to auto mode and leave. The auto-locate flags
 * live in UserConfigCahce, which is stored through PrefsUtil.
 */
package app.order.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CityEditRequest;
import va.dish.mesage.UserConfigCahce;
import va.dish.mesage.UserConfigCahceUtil;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.ShopRefHolder;
import va.order.event.SignalDelta;
import va.order.event.SignalTheta;
import app.order.sort.PinyinComparator;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.LetterListSideView;
import app.order.ui.uikit.PinnedSectionListView;
import va.order.util.CacheStorage;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.PinyinUtil;
import va.order.util.PrefsUtil;

public class SelectCityFragment extends BaseFragment implements View.OnClickListener, VolleyListener {

    /**
     * Set together with autoLocateMode from the same argument. This one is passed to
     * buildCityList, while autoLocateMode controls the locate row and finishSelection.
     */
    boolean changeCity;
    ImageView clearButton;
    TextView locationText;
    EditText searchEdit;
    PinnedSectionListView cityListView;
    LetterListSideView letterSideView;
    public CityBrief selectedCity;
    RecyclerView searchResultView;
    BaseRecyclerViewAdapter<CityBrief> cityAdapter;
    /**
     * Cleared and refilled by each filterCities call; cityAdapter holds this same list.
     */
    ArrayList<CityBrief> searchResults = new ArrayList<CityBrief>();
    /**
     * Filled by loadCities inside LoadCitiesTask's background step; filterCities walks over it.
     */
    private ArrayList<CityBrief> allCities;

    boolean autoLocateMode;
    ImageView checkIcon;
    /**
     * Set to true only by finishSelection in auto mode and cleared by applyCity; onEventMainThread
     * updates the label only while it is true.
     */
    boolean cityChanged = false;
    
	@Override
	public int getLayoutResource() {
		return R.layout.fragment_selectcity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing "isChangeCurCity" key reads as false, which hides the locate row.
		changeCity = autoLocateMode = getArguments().getBoolean("isChangeCurCity");
	}
	
	@Override
	public void initView(LayoutInflater inflater) {

        mActionBarView.setTitle("城市选择");
        letterSideView = (LetterListSideView) findView(R.id.letterlistsiderview);
        cityListView = (PinnedSectionListView) findView(R.id.city_list);
        locationText = (TextView) findView(R.id.tv_loaction_city);
        findViewById(R.id.ll_auto_locate).setOnClickListener(this);
        if (!autoLocateMode) {
            findViewById(R.id.ll_auto_locate).setVisibility(View.GONE);
        }

        checkIcon = (ImageView) findViewById(R.id.iv_check_icon);
        // Starts as the located city; finishSelection posts it in a ShopRefHolder when not in auto
        // mode.
        selectedCity = CityLocator.getInstance().locatedCity;
        if (autoLocateMode) {
            // auto locate not enabled yet
            if (!UserConfigCahceUtil.isAutoLocate()) {
                locationText.setText("开启定位");
                showAutoLocateDialog();
            } else if(VAAppAplication.mCacheData.getAutocityName().isEmpty()) {
                locationText.setText("开启定位");
            } else {
                locationText.setText(VAAppAplication.mCacheData.getAutocityName());
            }
        }

        searchEdit = (EditText) findView(R.id.edit_city);
        clearButton = (ImageView) findView(R.id.edit_clear);
        clearButton.setOnClickListener(new SelectCityClearClickListener(this));
        letterSideView.setPinnerListView(cityListView);
        searchEdit.addTextChangedListener(new SelectCityTextWatcher(this));
        searchResultView = (RecyclerView) findView(R.id.recycler_view_search_result);

		letterSideView.setOnItemClickListener(new CityLetterSelectListener(this));
		searchResultView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

		// Started only after every view is found, because the background step uses letterSideView.
		new LoadCitiesTask().execute();
		checkIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * Saves the city id and persists the cache before changing CityLocator. The screen closes
	 * later in onFinish, not here.
	 */
	void applyCity(CityBrief city) {
        cityChanged = false;
        VAAppAplication.mCacheData.setCityId(city.cityID);
        CacheStorage.saveCacheInfo(getApplicationContext());
        CityLocator.getInstance().currentCity = city;
        setAutoLocate(false);
        CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.Location);

        submitCityEdit(city);
    }

    private void showAutoLocateDialog() {
		// It cannot be cancelled by Back or by an outside tap, so the user must pick a button;
		// confirm goes to CityDialogRetryListener.
		CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_two_btn)
				.setMessage("是否开启自动定位？")
				.setPositiveButton("确定", new CityDialogRetryListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

    /**
     * In auto mode it turns auto-locate on and sets the locate mode to auto; otherwise it posts
     * the selected city. The screen finishes in both cases.
     */
    final void finishSelection() {
        if (autoLocateMode) {
            cityChanged = true;
            setAutoLocate(true);
            letterSideView.refresh();
            CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.auto);
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new ShopRefHolder(selectedCity));
        }
        finish(BaseActivity.AnimDirection.Right);
    }

    /**
     * Returns false if UserConfigCahce cannot be created by reflection.
     */
    private boolean isAutoLocateEnabled() {
        try {
            UserConfigCahce config = PrefsUtil.getObjectOrNew(UserConfigCahce.class);
            return config.isUsingAutoLocate;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setAutoLocate(boolean state) {
        try {
            UserConfigCahce config = PrefsUtil.getObjectOrNew(UserConfigCahce.class);
            // isflagAutoLocate can only change from false to true here: once true, a later call
            // with false leaves it true, while isUsingAutoLocate follows each call.
            if (!config.isflagAutoLocate) {
                config.isflagAutoLocate = state;
            }
            config.isUsingAutoLocate = state;
            // pendingCityChange on CityLocator always mirrors the new state.
            CityLocator.getInstance().pendingCityChange = state;
            PrefsUtil.saveObject(config);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

	/**
	 * A city matches on its name or its pinyin initials. When nothing matches, no result is shown.
	 */
	void filterCities(String keyword) {
        searchResults.clear();
        for (CityBrief city : allCities) {
            // Plain, case-sensitive substring tests. An empty keyword matches every city, because
            // contains("") is true.
            if (keyword.equals(city.cityName) ||
                    city.cityName.contains(keyword)
                    || PinyinUtil.toPinyinInitials(city.cityName).contains(keyword)) {
                searchResults.add(city);
            }
        }
        // When nothing matches, only the result view is hidden; cityListView keeps whatever
        // visibility an earlier filter gave it.
        if (CollectionUtil.isNotEmpty(searchResults)) {
            Collections.sort(searchResults, new PinyinComparator());
            searchResultView.setVisibility(View.VISIBLE);
            cityListView.setVisibility(View.GONE);
            // The adapter and its click listener are created on the first match and then reused
            // with new items.
            if (cityAdapter == null) {
                cityAdapter = new CityListAdapter(
                        this, searchResults, R.layout.item_city_list);
                cityAdapter.setOnItemClickListener(new CityItemClickListener(this));
            } else {
                cityAdapter.setItems(searchResults);
            }
            searchResultView.setAdapter(cityAdapter);
        } else {
            searchResultView.setVisibility(View.GONE);
        }
    }

    public void saveCities(List<CityBrief> cities) {
		// Clearing first makes the saved list replace the stored cities instead of adding to them.
		DatabaseManager.getInstance().clearCities();
		DatabaseManager.getInstance().saveCities(cities);
	}

    public ArrayList<CityBrief> loadCities() {
        allCities = DatabaseManager.getInstance().loadAllCities();
        return allCities;
    }

    @Override
    public void onFinish(BaseResponse response) {
        if (!isContextEnable()) { return; }

		switch (response.taskType) {
		// Success and failure both post SignalDelta and close the screen; any other result leaves
		// the screen open.
		case 155:
                if (response.result == Results.Success) {
                    de.greenrobot.event.EventBus.getDefault().post(new SignalDelta());
                    finish(BaseActivity.AnimDirection.Right);
                } else if (response.result == Results.Failed) {
                    de.greenrobot.event.EventBus.getDefault().post(new SignalDelta());
                    finish(BaseActivity.AnimDirection.Right);
                }
			break;
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			case R.id.ll_auto_locate:
				if (!UserConfigCahceUtil.isAutoLocate()) {
                    showAutoLocateDialog();
                } else {
                    finishSelection();
                }
				break;
		}
    }

    /**
     * Saves the first list passed to execute on a background thread.
     */
    public class SaveCitiesTask extends AsyncTask<ArrayList<CityBrief>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<CityBrief>... cities) {
            saveCities(cities[0]);
            return null;
        }
    }

	public class LoadCitiesTask extends AsyncTask<Void, Void, ArrayList<CityBrief>> {

		@Override
		protected ArrayList<CityBrief> doInBackground(Void... params) {
			// Runs off the main thread, so the database read and the list building do not block
			// the UI.
			ArrayList<CityBrief> sortedCities = letterSideView.buildCityList(loadCities(), changeCity);
			return sortedCities;
		}

        @Override
        protected void onPostExecute(ArrayList<CityBrief> cityBriefs) {
            onCitiesLoaded(cityBriefs);
        }

        protected void onCitiesLoaded(ArrayList<CityBrief> cities) {
            // Runs on the main thread. It skips binding if the fragment is gone; the returned list
            // is not used here, because bindListView works from the side view's own state.
            if (!isContextEnable()) { return; }
            letterSideView.bindListView();
        }
	}

    /**
     * Called by EventBus on the main thread; when there is no current city the label is set to
     * empty.
     */
    public void onEventMainThread(SignalTheta e) {
        if (this.locationText == null || !cityChanged) { return; }

        CityBrief city = CityLocator.getInstance().currentCity;
        locationText.setText(city != null ? city.cityName : "");
    }

    private void submitCityEdit(CityBrief brief) {
        CityEditRequest request = new CityEditRequest();
        request.cityID = brief.getCityID();
        request.cityName = brief.getCityName();
        // The reply comes back to onFinish.
        VolleyClient.post(request, this);
    }
}
