/*
 * Runs a tag and topic search whose input box lives in the action bar, switching between a list
 * view and a child FoodPostListFragment of results. On activity creation, optional arguments
 * prefill the text and sign type; non-empty text opens results at once, otherwise stored history
 * is shown. History is a JSON list of SignItem saved in shared preferences, stored oldest first
 * and displayed newest first with a clear footer. searchTags posts a lookup, and its taskType 96
 * response reuses historyRecycler for suggestions. historyLayout and resultLayout visibility is
 * toggled by the show*Only helpers.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import va.dish.enums.Results;
import va.dish.enums.SignTypes;
import va.dish.mesage.ActivateCommentRequest;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.SearchTagsRequest;
import va.dish.mesage.SearchTagsResponse;
import va.dish.procimg.SignItem;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.util.CollectionUtil;
import va.order.util.PrefsUtil;
import va.order.util.StringUtils;
import va.order.ui.popup.NewUserTaskHelper;
import va.order.event.SignalDelta;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;

public class SearchFoodFragment extends BaseFragment implements VolleyListener {
    /**
     * activateComment sends this value as activateCode.
     */
    private static final String ACTIVATE_CODE = "菠萝菠萝蜜";
    EditText                    searchEdit;
    List<SignItem>              historyItems;
    private   LinearLayout               historyLayout;
    private   TextView                   historyTitle;
    private   LinearLayout               resultLayout;
    private   RecyclerView               historyRecycler;
    private   View                       footerView;
    private   BaseRecyclerViewAdapter<SignItem> adapter;

    private FoodPostListFragment resultFragment;
    /**
     * Stays None unless the arguments supply tagType; Other selects tag filtering and any other
     * value selects sign filtering.
     */
    private SignTypes signType = SignTypes.None;
    //历史搜索记录是否已经获取过
    boolean historyRequested = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before search, which reads both the prefilled text and signType.
        applyArguments();
        search();
    }

    private void applyArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("tagName")) {
            // Moves the cursor to the end of the prefilled text.
            searchEdit.setText(arguments.getString("tagName"));
            searchEdit.setSelection(searchEdit.getText().length());
        }
        if (arguments != null && arguments.containsKey("tagType")) {
            // arguments.get returns Object, so the serialized value is cast back.
            signType = (SignTypes) arguments.get("tagType");
        }
    }

    private void search() {
        if (!StringUtils.isEmpty(searchEdit.getText().toString().trim()))
            showResultFragment(signType);
        else {
            historyRequested = true;
            showHistoryList();
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_search_food;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        historyLayout = (LinearLayout) findView(R.id.search_food_history_layout);
        resultLayout = (LinearLayout) findView(R.id.search_food_result_Layout);
        // The search box belongs to the action bar, not to this fragment's layout.
        searchEdit = mContentView.getActionBar().getEditText();
        searchEdit.setHint("请输入标签，话题");
        historyTitle = (TextView) findView(R.id.tv_history);
        // 取得RecyclerView对象
        historyRecycler = (RecyclerView) findViewById(R.id.search_food_history_recyclerview);
        historyRecycler.setHasFixedSize(true);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 给RecyclerView设置布局管理器
        historyRecycler.setLayoutManager(layoutManager);
        // The footer is inflated with the recycler as parent for layout params but is not
        // attached. showHistoryList adds it to the adapter.
        footerView = inflater.inflate(R.layout.footer_search_shop, historyRecycler, false);
        footerView.findViewById(R.id.shop_list_clear).setOnClickListener(new SearchFoodClearClickListener(this));
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.setOnTouchListener(new SearchFoodTouchListener(this));
        searchEdit.addTextChangedListener(new SearchFoodTextWatcher(this));
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new SearchFoodEditorActionListener(this));
    }

    private void activateComment() {
        ActivateCommentRequest request = new ActivateCommentRequest();
        request.activateCode = ACTIVATE_CODE;
        VolleyClient.post(request, this);
    }

    void searchTags(String key) {
        // Empty keys are ignored. Up to 10 signs are requested, always with SignTypes.None
        // regardless of the signType field.
        if (!TextUtils.isEmpty(key)) {
            SearchTagsRequest request = new SearchTagsRequest();
            request.finder = key;
            request.showCount = 10;
            request.signType = SignTypes.None;
            VolleyClient.post(request, this);
        }
    }

    private void showResults(List<SignItem> signItems) {
        // Each call builds a new adapter, so a footer from an earlier list is not carried over.
        adapter = new SearchFoodSignAdapter(this, signItems, createItemBinder(), R.layout.item_search_food);
        historyRecycler.setAdapter(adapter);
    }

    private BaseRecyclerViewAdapter.OnItemClickListener<SignItem> createItemBinder() {
        return new SearchFoodSignItemClickListener(this);
    }

    @Override
    public void onFinish(BaseResponse result) {
        // Once the context is gone, the response is dropped.
        if (!isContextEnable())
            return;
        mHintView.hide();
        switch (result.taskType) {
            case 96:
                if (result.result == Results.Success) {
                    SearchTagsResponse r = (SearchTagsResponse) result.content;
                    // Results are set even when empty; an empty list then shows the hint view with
                    // the query text.
                    showResults(r.signs);
                    if (!CollectionUtil.isNotEmpty(r.signs)) {
                        mHintView.showEmpty((View.OnClickListener) null);
                        mHintView.setEmptyImageVisibility(View.GONE);
                        mHintView.setEmptyText("没有“" + searchEdit.getText() + "”的搜索结果");
                    }
                    // Suggestions never show the clear-history footer, and showEmptyHistory hides
                    // the history title.
                    adapter.removeFooterView(footerView);
                    showEmptyHistory();
                } else {
                    ToastUtil.showToast(mActivity, "搜索失败，请重试");
                }
                break;
            case 145:
                if (result.result == Results.Success) {
                    // Sets isComment in the saved FoodPostUserInfoResponse, creating one when none
                    // is stored.
                    FoodPostUserInfoResponse r = PrefsUtil.getObject(FoodPostUserInfoResponse.class);
                    if (r == null)
                        r = new FoodPostUserInfoResponse();
                    r.isComment = true;
                    PrefsUtil.saveObject(r);
                    searchEdit.setText("");
                    NewUserTaskHelper.showTextPopup(mActivity, "太棒了！\n恭喜你开通“评论”功能 ");
                    // Posts SignalDelta on the default EventBus after the flag is saved.
                    de.greenrobot.event.EventBus.getDefault().post(new SignalDelta());
                } else {
                    ToastUtil.showToast(mActivity, "搜索失败，请重试");
                }
                break;
        }
    }

    void showResultFragment(SignTypes signType) {
        // Hides the keyboard before results appear.
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        String signStr = searchEdit.getText().toString().trim();
        // The query is recorded in history before the result fragment is shown.
        if (!StringUtils.isEmpty(signStr))
            saveHistory(signStr, signType);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The child fragment's arguments are set only once, when it is created. Later searches
        // must go through filterByTag or filterBySign.
        if (resultFragment == null) {
            resultFragment = new FoodPostListFragment();
            resultFragment.isRetainInstance = false;
            Bundle args = new Bundle();
            // Other passes tagName with PostType 5; every other type passes signName and signType
            // with PostType 3.
            if (signType == SignTypes.Other) {
                args.putString("tagName", signStr);
                args.putInt("PostType", 5);
            } else {
                args.putString("signName", signStr);
                args.putSerializable("signType", signType);
                args.putInt("PostType", 3);
            }
            resultFragment.setArguments(args);
        }
        // An already-added fragment is shown and refiltered with the new text; otherwise it is
        // added to the result layout and reads its arguments.
        if (resultFragment.isAdded()) {
            ft.show(resultFragment);
            if (signType == SignTypes.Other)
                resultFragment.filterByTag(signStr);
            else
                resultFragment.filterBySign(signStr);
        } else {
            ft.add(R.id.search_food_result_Layout, resultFragment).show(resultFragment);
        }
        // Commits even after state has been saved, accepting that this change may be lost on
        // restore.
        ft.commitAllowingStateLoss();
        showResultOnly();
    }

    private void loadHistory() {
        // A missing key yields "", and a null parse becomes an empty list, so historyItems is
        // never null after this.
        String json = PrefsUtil.getStringPrefFromContext(mActivity, "SearchFoodRecords", "foodrecords", "");
        historyItems = JsonParse.getInstance().parseList(json, SignItem.class);
        if (historyItems == null)
            historyItems = new ArrayList<>();
    }

    private void showHistoryList() {
        loadHistory();
        // An empty history shows the result layout instead of a blank list.
        if (CollectionUtil.isNotEmpty(historyItems)) {
            // The list is read again and reversed in place so the newest entries appear first.
            Collections.reverse(historyItems);
            showResults(historyItems);
            adapter.addFooterView(footerView);
            showHistoryOnly();
        } else {
            showResultOnly();
        }
    }

    private void saveHistory(String sign, SignTypes signType) {
        loadHistory();
        // Duplicates are matched by exact signName. Searching "rice" twice stores one entry, which
        // keeps its old position and signType.
        if (CollectionUtil.isNotEmpty(historyItems)) {
            for (SignItem item : historyItems) {
                if (item.signName.equals(sign))
                    return;
            }
        }
        SignItem item = new SignItem();
        item.signName = sign;
        item.signType = signType;
        // The new entry is appended at the end; showHistoryList reverses the list for display.
        historyItems.add(item);
        // The whole list, read again before the add, is written back oldest first.
        String json = JsonParse.getInstance().listToJsonArray(historyItems);
        PrefsUtil.putStringPref(mActivity, "SearchFoodRecords", "foodrecords", json);
    }

    private void showEmptyHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        // Keeps the list visible without its history title, for showing suggestions.
        historyTitle.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    private void showHistoryOnly() {
        historyLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    final void showResultOnly() {
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }


}
