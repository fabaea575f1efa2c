/*
 * Lets the user pick a tag by typing a name, browsing up to ten remembered tags or server search
 * results, and confirming the typed name in the list header. initView builds the list, the header
 * and the search field. onActivityCreated then calls loadHistory, which reads the history JSON
 * from preferences and feeds it through showResults. showResults is the single place that creates
 * or refills the adapter, and server searches come back through onFinish into it as well.
 * Confirming saves the tag to history, posts it on the EventBus as a TagHolder and closes the
 * fragment.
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
import va.order.event.TagHolder;
import va.order.sys.base.ByteLimitTextWatcher;
import app.order.ui.uikit.DividerDecoration;
import app.order.ui.uikit.ToastUtil;
import va.order.util.CollectionUtil;
import va.order.util.PrefsUtil;

public class OpenTagFragment extends BaseFragment implements View.OnClickListener, VolleyListener {

    RecyclerView resultList;
    EditText searchEdit;
    ImageView clearButton;

    LayoutInflater inflater;
    LinearLayout headLayout;
    TextView searchTitleView;
    TextView headNameView;
    View headView;
    View footerView;
    String keyword;
    /**
     * Remembered tags, oldest first, mirrored as a JSON array in preferences; saveHistory keeps at
     * most ten.
     */
    ArrayList<String> historyTags;
    /**
     * Created by the first showResults call and null until then, so any code touching it must run
     * after showResults.
     */
    BaseRecyclerViewAdapter<SignItem> adapter = null;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_opentag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadHistory uses the inflater, list and header views that initView stores, so it needs
        // initView to have filled them first.
        loadHistory();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        this.inflater = inflater;
        mActionBarView.setTitle("标签");
        mContentView.getActionBar().setBgColor(R.color.ff4b4b);
        mContentView.getActionBar().setTitleColor(R.color.white);
        mActionBarView.addAction(new OpenTagSubmitAction(this,"完成"));

        resultList = (RecyclerView) findView(R.id.result_list);
        resultList.setOnClickListener(new OpenTagClickListener(this));
        resultList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        DividerDecoration itemDecoration = new DividerDecoration(resultList.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDividerHeight(1);
        resultList.addItemDecoration(itemDecoration);
        // The header is inflated once and attached to the adapter only by the first showResults
        // call; its add row and section title start hidden.
        headView = inflater.inflate(R.layout.head_search_style1, resultList, false);
        headNameView = (TextView) headView.findViewById(R.id.head_name);
        headNameView.setText("");
        headNameView.setOnClickListener(this);
        TextView headTitle = (TextView) headView.findViewById(R.id.head_title);
        headTitle.setText("添加新标签:");
        searchTitleView = (TextView) headView.findViewById(R.id.search_title);
        searchTitleView.setText("相关标签");
        searchTitleView.setVisibility(View.GONE);
        headLayout = (LinearLayout) headView.findViewById(R.id.head_layout);
        headLayout.setVisibility(View.GONE);

        searchEdit = (EditText) findView(R.id.edit_restaurant);
        clearButton = (ImageView) findView(R.id.edit_clear);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        searchEdit.addTextChangedListener(new ByteLimitTextWatcher(searchEdit, 30));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new HideKeyboardEditorListener(this));
    }


    @SuppressWarnings("unchecked")
    private void loadHistory() {
        String history = PrefsUtil.getStringPref("openTaglhistory", "opentag", "");
        historyTags = (ArrayList<String>) JsonParse.getInstance().parseList(history, String.class);
        // A null parse result and an empty list are both treated as no history.
        if (historyTags == null || !CollectionUtil.isNotEmpty(historyTags)) {
            historyTags = new ArrayList<>();
            // showResults(null) creates the adapter on the first call, so the notify below always
            // has an adapter; no footer is added, leaving an empty list under the header.
            showResults(null);
            adapter.notifyDataSetChanged();
            return;
        }
        // A fresh clear-history footer is inflated on each load that has history; showResults has
        // already removed any previous footer before this one is added.
        footerView = inflater.inflate(R.layout.footer_search_shop, resultList, false);
        footerView.findViewById(R.id.shop_list_clear).setOnClickListener(this);
        List<SignItem> signs = new ArrayList<>();
        for (String item : historyTags) {
            SignItem signItem = new SignItem();
            signItem.signName = item;
            signItem.signType = SignTypes.None;
            signs.add(signItem);
        }
        // showResults resets the section title, so the history title has to be set after it, as
        // the last two lines do.
        showResults(signs);
        adapter.addFooterView(footerView);
        adapter.notifyDataSetChanged();
        searchTitleView.setText("历史标签");
        searchTitleView.setVisibility(View.VISIBLE);
    }

    public void showResults(List<SignItem> results) {
        // Every call resets the section title to the related-tags text; loadHistory overrides it
        // afterwards when showing history.
        searchTitleView.setText("相关标签");
        if (adapter != null) {
            adapter.removeFooterView(footerView);
            adapter.setItems(results);
            adapter.notifyDataSetChanged();
        } else {
            // First call: build the adapter, attach the header once and install it on the list.
            // Later calls only swap the items and drop the footer, so search results never show
            // the clear-history footer.
            adapter = new SignItemAdapter(this, results, R.layout.item_left_one_tv);
            adapter.addHeaderView(headView);
            adapter.setOnItemClickListener(new SignItemClickListener(this));
            resultList.setAdapter(adapter);
        }
    }

    /**
     * Appends tag unless an equal entry already exists; at ten entries the oldest (index 0) is
     * dropped first. E.g. ten stored tags plus a new one: the first is removed and the new one
     * appended, so the size stays ten. The list is written back to preferences even when it did
     * not change.
     */
    void saveHistory(String tag) {
        boolean same = false;
        for (String item : historyTags) {
            if (tag.equals(item)) {
                same = true;
                break;
            }
        }
        if (!same) {
            if (historyTags.size() >= 10) {
                historyTags.remove(0);
            }
            historyTags.add(tag);
        }
        PrefsUtil.putPref("openTaglhistory", "opentag", JsonParse.getInstance().listToJsonArray(historyTags));
    }

    /**
     * A null or empty keyword sends nothing; otherwise the server is asked for up to ten tags of
     * type Other, and the reply arrives in onFinish.
     */
    final void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            SearchTagsRequest request = new SearchTagsRequest();
            request.finder = keyword;
            request.showCount = 10;
            request.signType = SignTypes.Other;
            VolleyClient.post(request, this);
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        mHintView.hideLoading();
        // Only task type 96 is handled: its content is read as a SearchTagsResponse whose signs
        // replace the list. Other task types only hide the loading hint.
        switch (response.taskType) {
            case 96:
                if (response.result == Results.Success) {
                    showResults(((SearchTagsResponse) response.content).signs);
                } else {
                    ToastUtil.showToast(mActivity, "搜索失败，请重试");
                }
                break;
        }
    }


    public void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        im.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public void finish(BaseActivity.AnimDirection anim) {
        // Hides the soft keyboard bound to searchEdit's window before the base class closes the
        // fragment.
        hideKeyboard();
        super.finish(anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_list_clear:
                // Wipes the whole history preference file; loadHistory then finds no history and
                // shows an empty list without the footer.
                PrefsUtil.clearPrefs("openTaglhistory");
                loadHistory();
                break;
            case R.id.head_name:
                //保存标签，回到上一个页面
                if (TextUtils.isEmpty(headNameView.getText())) {
                    ToastUtil.showToast(mActivity, "标签名称不能为空");
                } else {
                    // The tag is saved and posted as the trimmed text, so leading and trailing
                    // spaces are dropped from both.
                    saveHistory(headNameView.getText().toString().trim());
                    de.greenrobot.event.EventBus.getDefault().post(new TagHolder(headNameView.getText().toString().trim()));
                    finish(BaseActivity.AnimDirection.Right);
                }
                break;
        }
    }
}
