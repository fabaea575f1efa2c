/*
 * Lets the user pick or name a restaurant. Typed text is searched against the server for shop tags
 * in the chosen city, and the results or a saved history fill a RecyclerView. Tapping the header
 * name records it and posts a NameCountHolder with the name and city ID before the fragment
 * closes. History is a list of at most ten names, stored as a JSON array in preferences and shown
 * with a clear-history footer. A city chosen elsewhere arrives as a ShopRefHolder event and
 * replaces cityInfo and cityId, which later searches and the posted event read. loadHistory relies
 * on the views and inflater set up in initView.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import va.dish.enums.Results;
import va.dish.enums.SignTypes;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.SearchTagsRequest;
import va.dish.mesage.SearchTagsResponse;
import va.dish.procimg.SignItem;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.CityListActivity;
import app.order.ui.uikit.DividerDecoration;
import app.order.ui.uikit.ToastUtil;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.NameCountHolder;
import va.order.event.ShopRefHolder;
import va.order.sys.base.ByteLimitTextWatcher;
import va.order.util.CollectionUtil;
import va.order.util.PrefsUtil;

/**
 * Acts as its own click listener for the city label, the header name and the clear-history footer,
 * and as the VolleyListener that receives search replies in onFinish.
 */
public class SelectRestaurantFragment extends BaseFragment implements View.OnClickListener, VolleyListener {
    /**
     * City sent with the posted NameCountHolder; it starts from the cached city at construction
     * and is replaced when a city change event arrives.
     */
    int cityId;
    EditText searchEdit;
    String keyword;
    /**
     * Saved names, oldest first; addToHistory drops index 0 when the list is full.
     */
    ArrayList<String> history;
    /**
     * Created on the first showSigns call, which also attaches headView and the item click
     * listener.
     */
    BaseRecyclerViewAdapter<SignItem> adapter = null;
    View headView;
    RecyclerView resultList;
    TextView searchTitle;
    LinearLayout headerLayout;
    /**
     * Clear-history footer; loadHistory re-inflates it and showSigns removes it before setting
     * items, so it appears only under history.
     */
    View footerView;
    TextView cityView;
    /**
     * City whose cityID scopes searches; looked up in the database from the cached city ID in
     * initView.
     */
    CityBrief cityInfo;

    TextView headName;
    LayoutInflater inflater;
    ImageView clearButton; // 清除图示
    public SelectRestaurantFragment() {
        VAAppAplication.getInstance();
        cityId = VAAppAplication.mCacheData.getCityId();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadHistory();
    }

    @Override
    public int getLayoutResource() {

        return R.layout.fragment_selete_restaurant;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        this.inflater = inflater;
        mActionBarView.setTitle("选择餐厅");
        mContentView.getActionBar().setBgColor(R.color.ff4b4b);
        mContentView.getActionBar().setTitleColor(R.color.white);

        mActionBarView.addAction(new RestaurantSearchActionListener(this, "完成"));

        resultList = (RecyclerView) findView(R.id.result_list);
        resultList.setOnClickListener(new RestaurantBackClickListener(this));
        resultList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration(resultList.getContext(), LinearLayoutManager.VERTICAL);
        divider.setDividerHeight(1);
        resultList.addItemDecoration(divider);

        headView = inflater.inflate(R.layout.head_search_style1, resultList, false);

        cityView = (TextView) findView(R.id.tv_city);
        cityView.setOnClickListener(this);
        headName = (TextView) headView.findViewById(R.id.head_name);
        headName.setText("");
        headName.setOnClickListener(this);
        ((TextView) headView.findViewById(R.id.head_title)).setText("添加新餐厅:");

        searchTitle = (TextView) headView.findViewById(R.id.search_title);
        searchTitle.setVisibility(View.GONE);

        headerLayout = (LinearLayout) headView.findViewById(R.id.head_layout);
        headerLayout.setVisibility(View.GONE);

        footerView = inflater.inflate(R.layout.footer_search_shop, resultList, false);
        footerView.findViewById(R.id.shop_list_clear).setOnClickListener(this);

        // The lookup takes the city code as a string; appending an empty string converts the int.
        cityInfo = DatabaseManager.getInstance().findCityByCode(VAAppAplication.mCacheData.getCityId() + "");

        // The nationwide entry is labelled "其他" rather than with its own name.
        if (cityInfo.cityName.equals("全国")) {
            cityView.setText("其他");
        } else {
            cityView.setText(cityInfo.cityName);
        }

        searchEdit = (EditText) findView(R.id.edit_restaurant);
        clearButton = (ImageView) findView(R.id.edit_clear);
        clearButton.setOnClickListener(new RestaurantClearClickListener(this));
        // The first watcher limits the input to 30 bytes, and the second reacts to the edited
        // text.
        searchEdit.addTextChangedListener(new ByteLimitTextWatcher(searchEdit, 30));
        searchEdit.addTextChangedListener(new RestaurantSearchTextWatcher(this));
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchEdit.setOnEditorActionListener(new RestaurantEditorActionListener(this));
        // A name passed in the "signName" argument prefills the box, with the cursor placed at its
        // end.
        String name = getArguments().getString("signName");
        if (name != null && !name.isEmpty()) {
            searchEdit.setText(name);
            searchEdit.setSelection(searchEdit.getText().length());
        }
    }

    /**
     * Reads the JSON history from preferences. When it is non-empty, each name is shown as a
     * SignItem of type None, with a fresh footer and the "历史餐厅" title. Otherwise history is reset
     * to an empty list and no items are shown. The method needs inflater, resultList and
     * searchTitle from initView, and it calls adapter after showSigns has created it.
     */
    private void loadHistory() {
        String history_str = PrefsUtil.getStringPref("shoplabelhistory", "shoplabel", "");
        history = (ArrayList<String>) JsonParse.getInstance().parseList(history_str, String.class);
        if (history != null && CollectionUtil.isNotEmpty(history)) {
            footerView = inflater.inflate(R.layout.footer_search_shop, resultList, false);
            footerView.findViewById(R.id.shop_list_clear).setOnClickListener(this);
            List<SignItem> historySigns = new ArrayList<>();
            for (String s : history) {
                SignItem item = new SignItem();
                item.signName = s;
                item.signType = SignTypes.None;
                historySigns.add(item);
            }
            showSigns(historySigns);
            // showSigns removed any footer, so it is added back after the items are set.
            adapter.addFooterView(footerView);
            adapter.notifyDataSetChanged();
            searchTitle.setText("历史餐厅");
            searchTitle.setVisibility(View.VISIBLE);
        } else {
            // Gives addToHistory a non-null list to iterate and append to.
            history = new ArrayList<>();
            showSigns(null);
            adapter.notifyDataSetChanged();
        }
    }

    // 城市切換處理
    public void onEventMainThread(ShopRefHolder refHolder) {
        cityInfo=refHolder.city;
        cityId=cityInfo.cityID;
        cityView.setText(refHolder.city.cityName);
    }

    /**
     * The first call builds the adapter with its header and click listener and attaches it to the
     * list. Later calls remove the footer and swap in the new items. A null list is passed to the
     * adapter as it is. The "相关餐厅" title is always set here, and loadHistory overwrites it for
     * history.
     */
    public void showSigns(List<SignItem> signItems) {
        searchTitle.setText("相关餐厅");

        if (adapter != null) {
            adapter.removeFooterView(footerView);
            adapter.setItems(signItems);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new RestaurantSignAdapter(this, signItems, R.layout.item_left_one_tv);
            adapter.addHeaderView(headView);
            adapter.setOnItemClickListener(new RestaurantItemClickListener(this));
            resultList.setAdapter(adapter);
        }
    }

    /**
     * Skips exact duplicates. When ten names are already stored, it drops the oldest before
     * appending; with names a to j, adding k leaves b to k. The list is written back to
     * preferences as JSON on every call, duplicate or not.
     */
    void addToHistory(String shoplabel) {
        boolean contain = false;
        for (String s : history) {
            if (shoplabel.equals(s)) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            // 最多保存10条记录
            if (history.size() >= 10) {
                history.remove(0);
            }
            history.add(shoplabel);
        }
        PrefsUtil.putPref("shoplabelhistory", "shoplabel", JsonParse.getInstance().listToJsonArray(history));
    }

    /**
     * Posts a shop-type tag search for up to 10 matches in the current city; a null or empty key
     * sends nothing. The reply arrives in onFinish.
     */
    final void searchSigns(String key) {
        if (!TextUtils.isEmpty(key)) {
            SearchTagsRequest req = new SearchTagsRequest();
            req.finder = key;
            req.showCount = 10;
            req.cityID = cityInfo.cityID;
            req.signType = SignTypes.Shop;
            VolleyClient.post(req, SelectRestaurantFragment.this);
        }
    }

    @Override
    public void onFinish(BaseResponse baseResp) {
        // The loading hint is hidden for any reply. Only task type 96 is handled: it shows the
        // returned signs on success and a retry toast otherwise.
        mHintView.hideLoading();
        switch (baseResp.taskType) {
            case 96:
                if (baseResp.result == Results.Success) {
                    SearchTagsResponse stResp = (SearchTagsResponse) baseResp.content;
                    showSigns(stResp.signs);
                } else {
                    ToastUtil.showToast(mActivity, "搜索失败，请重试");
                }
                break;

        }
    }

    /**
     * Forces the keyboard up for searchEdit and then hides it from that window; finish calls this
     * before leaving so the keyboard is dismissed.
     */
    public void refreshSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public void finish(BaseActivity.AnimDirection direction) {
        refreshSoftInput();
        super.finish(direction);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // 切換城市
                Intent intent = new Intent(mActivity, CityListActivity.class);
                startActivity(intent, BaseActivity.AnimDirection.Left);
                break;
            case R.id.shop_list_clear:
                // Clears the stored history, then reloads so the list reflects what is left in
                // preferences.
                PrefsUtil.clearPrefs("shoplabelhistory");
                loadHistory();
                break;
            case R.id.head_name:
                // 如果是空則需要彈出提示
                if (TextUtils.isEmpty(headName.getText())) {
                    ToastUtil.showToast(mActivity, "餐厅地址不能为空");
                } else {
                    // The trimmed name is saved to history and sent with cityId to subscribers,
                    // and then the fragment closes to the right.
                    addToHistory(headName.getText().toString().trim());
                    EventBus.getDefault().post(new NameCountHolder(headName.getText().toString().trim(),cityId));
                    finish(BaseActivity.AnimDirection.Right);
                }
                break;
        }
    }
}
