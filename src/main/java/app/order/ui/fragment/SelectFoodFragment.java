/*
 * Runs a screen for picking or entering a food name. At start it lists the saved keywords from
 * preferences with a clear-history footer. searchFoods posts a dish tag search, and the results
 * replace the list under a header whose name row accepts the name. Tapping that name saves it to
 * history, posts it in a NameHolder event and closes. ByteLimitTextWatcher limits input to 30
 * bytes, and every finish hides the keyboard first.
 */
package app.order.ui.fragment;

import android.content.Context;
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

import va.dish.enums.Results;
import va.dish.enums.SignTypes;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.SearchTagsRequest;
import va.dish.mesage.SearchTagsResponse;
import va.dish.procimg.SignItem;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.NameHolder;
import va.order.sys.base.ByteLimitTextWatcher;
import app.order.ui.uikit.DividerDecoration;
import app.order.ui.uikit.ToastUtil;
import va.order.util.CollectionUtil;
import va.order.util.PrefsUtil;

public class SelectFoodFragment extends BaseFragment implements View.OnClickListener, VolleyListener {

	String currentKeyword;
	EditText foodEdit;
	/**
	 * Kept so loadHistory can inflate the footer after initView has returned.
	 */
	LayoutInflater inflater;
	ImageView clearButton;
	RecyclerView resultList;

	/**
	 * Created once by showSignItems, with the header and the click listener; later calls only swap
	 * its items.
	 */
	BaseRecyclerViewAdapter<SignItem> adapter = null;
	TextView headName;
	TextView searchTitle;

	View headView;
	View footerView;

	LinearLayout headLayout;
	/**
	 * Oldest first; saveHistoryKeyword drops from index 0.
	 */
	ArrayList<String> historyKeywords;

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_select_food;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after initView, because loadHistory needs the inflater, resultList and searchTitle
		// that initView sets up.
		loadHistory();
	}

	@Override
	public void initView(LayoutInflater inflater) {
		this.inflater = inflater;
		
		mActionBarView.setTitle("美食名称");
		mContentView.getActionBar().setBgColor(R.color.ff4b4b);
		mContentView.getActionBar().setTitleColor(R.color.white);
		mActionBarView.addAction(new FoodSearchActionListener(this, "完成"));

		resultList = (RecyclerView) findView(R.id.result_list);
		resultList.setOnClickListener(new FoodBackClickListener(this));
		resultList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

		RecyclerView.ItemDecoration decoration = new DividerDecoration(resultList.getContext(), 1);
		((DividerDecoration) decoration).setDividerHeight(1);
		resultList.addItemDecoration(decoration);
		
		// Inflated once and attached as a header when the adapter is first created; its title line
		// and layout start hidden.
		headView = inflater.inflate(R.layout.head_search_style1, resultList, false);
		headName = (TextView) headView.findViewById(R.id.head_name);
		headName.setText("");
		headName.setOnClickListener(this);

		((TextView) headView.findViewById(R.id.head_title)).setText("添加新美食:");
		
		searchTitle = (TextView) headView.findViewById(R.id.search_title);
		searchTitle.setVisibility(View.GONE);
		
		headLayout = (LinearLayout) headView.findViewById(R.id.head_layout);
		headLayout.setVisibility(View.GONE);

		foodEdit = (EditText) findView(R.id.edit_restaurant);
		clearButton = (ImageView) findView(R.id.edit_clear);
		clearButton.setOnClickListener(new FoodClearClickListener(this));

		// The byte limit watcher is added before the search watcher.
		foodEdit.addTextChangedListener(new ByteLimitTextWatcher(foodEdit, 30));
		foodEdit.addTextChangedListener(new FoodSearchTextWatcher(this));
		foodEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		
		foodEdit.setOnEditorActionListener(new FoodEditorActionListener(this));

		String signName = getArguments().getString("signName");
        if (signName != null && !signName.isEmpty()) {
            foodEdit.setText(signName);
            // set cursor at the end
            foodEdit.setSelection(foodEdit.getText().length());
		}
		
	}

    private void loadHistory() {
        String keywords = PrefsUtil.getStringPref("foodlabelhistory", "foodlabel", "");
        historyKeywords = (ArrayList<String>) JsonParse.getInstance().parseList(keywords, String.class);
        // showSignItems resets the title to "相关美食" and removes the footer, so the footer and the
        // history title are set after calling it.
        if (historyKeywords != null && CollectionUtil.isNotEmpty(historyKeywords)) {
            footerView = inflater.inflate(R.layout.footer_search_shop, resultList, false);
            footerView.findViewById(R.id.shop_list_clear).setOnClickListener(this);

            List<SignItem> histories = new ArrayList<>();
            for (String history : historyKeywords) {
                SignItem item = new SignItem();
                item.signName = history;
                item.signType = SignTypes.None;
                histories.add(item);
            }

            showSignItems(histories);
            adapter.addFooterView(footerView);
            adapter.notifyDataSetChanged();

            searchTitle.setText("历史美食");
            searchTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty list lets saveHistoryKeyword append; showSignItems(null) makes sure an
            // adapter exists before it is notified.
            historyKeywords = new ArrayList<>();
            showSignItems(null);
            adapter.notifyDataSetChanged();
        }
    }
	
	public void showSignItems(List<SignItem> signItems) {
		searchTitle.setText("相关美食");
		
		// The footer is removed on every update so search results never show the clear button;
		// loadHistory adds it back afterwards.
		if (adapter != null) {
			adapter.removeFooterView(footerView);
			adapter.setItems(signItems);
			adapter.notifyDataSetChanged();
		}else{
			adapter = new FoodSignAdapter(this, signItems, R.layout.item_left_one_tv);
			adapter.addHeaderView(headView);
			adapter.setOnItemClickListener(new FoodItemClickListener(this));
			resultList.setAdapter(adapter);
		}
	}

    /**
     * A keyword already saved is neither added again nor moved. With ten saved, a new one drops
     * index 0 and goes at the end, keeping ten. The list is written back even when nothing
     * changed.
     */
    void saveHistoryKeyword(String keyword) {
        boolean hasKeyword = false;
        for (String history : historyKeywords) {
            if (keyword.equals(history)) {
                hasKeyword = true;
                break;
            }
        }

        if (!hasKeyword) {
            if (historyKeywords.size() >= 10) {
                historyKeywords.remove(0);
            }
            historyKeywords.add(keyword);
        }

        String keywords = JsonParse.getInstance().listToJsonArray(historyKeywords);
        PrefsUtil.putPref("foodlabelhistory", "foodlabel", (Object) keywords);
    }

	final void searchFoods(String keyword) {
		// An empty keyword sends nothing, and the current list stays.
		if (!TextUtils.isEmpty(keyword)) {
			SearchTagsRequest request = new SearchTagsRequest();
            request.finder = keyword;
            // Asks for at most ten dish-type tags.
            request.showCount = 10;
            request.signType = SignTypes.Dish;
            VolleyClient.post(request, this);
        }
	}
	@Override
	public void onFinish(BaseResponse response) {

		mHintView.hideLoading();
		switch (response.taskType) {
		// On success the returned signs replace the list, which also removes the history footer.
		case 96:
			if (response.result == Results.Success) {
                SearchTagsResponse rsp = (SearchTagsResponse) response.content;
				showSignItems(rsp.signs);
			} else {
				ToastUtil.showToast(mActivity, "搜索失败，请重试");
			}
			break;
        default:
            break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// After the stored history is cleared, loadHistory takes its empty branch and updates
			// the existing adapter with no items.
			case R.id.shop_list_clear:
				// clear food history
				PrefsUtil.clearPrefs("foodlabelhistory");

                // refresh food history list
				loadHistory();
				break;
				
			case R.id.head_name:
				if (TextUtils.isEmpty(headName.getText())) {
					ToastUtil.showToast(mActivity, "美食名称不能为空");
				} else {
                    // The trimmed name is saved and posted, and then the screen finishes through
                    // the overridden finish.
                    saveHistoryKeyword(headName.getText().toString().trim());
					de.greenrobot.event.EventBus.getDefault().post(new NameHolder(headName.getText().toString().trim()));
					finish(BaseActivity.AnimDirection.Right);
				}
				break;
		}
	}

	/**
	 * Closes the soft keyboard using the edit field's window token.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(foodEdit, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(foodEdit.getWindowToken(), 0);
	}

	@Override
	public void finish(BaseActivity.AnimDirection direction) {
		hideKeyboard();
		super.finish(direction);
	}
}
