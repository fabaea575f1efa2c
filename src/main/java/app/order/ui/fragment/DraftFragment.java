/*
 * Shows locally saved food-post drafts from the database, newest first, and can hand one back to
 * the posting screen. initView sets the title and image options, then calls loadDrafts. loadDrafts
 * reads the stored drafts, builds the adapter and shows an empty hint when there are none.
 * publishDraft turns a stored draft into a FoodPostDraft event, sets the pending main tab, returns
 * to the first screen and posts the event on the default EventBus.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import va.dish.mesage.FoodPostAddRequest;
import va.dish.procimg.FoodPostSignItem;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.database.DatabaseManager;
import va.order.database.FoodPost;
import va.order.event.FoodPostDraft;
import va.order.util.BitmapUtil;
import va.order.util.CollectionUtil;
import va.order.util.MainTabController;

public class DraftFragment extends BaseFragment {
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    private List<FoodPost> drafts;
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<FoodPost> adapter;
    private View footerView;
    private DisplayImageOptions imageOptions;

    /**
     * The draft that publishDraft reads the sign list from. It must be non-null before
     * publishDraft runs.
     */
    FoodPost currentDraft;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_draft_list;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("草稿箱");
        recyclerView = (RecyclerView) findView(R.id.draft_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // All three placeholder states use the same default food image. RGB_565 stores two bytes
        // per pixel instead of four, and images are cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.food_def)
                .showImageForEmptyUri(R.drawable.food_def)
                .showImageOnFail(R.drawable.food_def)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // Drafts are loaded only after the RecyclerView and its layout manager exist, since
        // setupAdapter attaches the adapter to it.
        loadDrafts();
    }

    final void loadDrafts() {
        drafts = DatabaseManager.getInstance().loadFoodPostList();
        // A null or empty result is replaced by a new list, so the reverse and the adapter always
        // get a non-null list.
        if (!CollectionUtil.isNotEmpty(drafts)) {
            drafts = new ArrayList<>();
        }
        // newest drafts first
        Collections.reverse(drafts);
        setupAdapter(drafts);
        if (!CollectionUtil.isNotEmpty(drafts)){
            // The empty hint has no retry listener, since there is nothing to reload.
            mHintView.showEmpty((View.OnClickListener) null);
            mHintView.setEmptyImageResource(R.drawable.draft_empty);
            mHintView.setEmptyText("暂时还没有草稿");
        }
    }

    private void setupAdapter(List<FoodPost> drafts) {
        // A new adapter is made each time, so loadDrafts can be called again to rebuild the list
        // from the database.
        adapter = new DraftAdapter(this, drafts, createItemCallback(), R.layout.item_draft_list);
        recyclerView.setAdapter(adapter);
    }

    private void removeFooter() {
        // Only acts once addFooter has inflated the footer.
        if (footerView != null) {
            this.adapter.removeFooterView(footerView);
            this.adapter.notifyDataSetChanged();
        }
    }


    private void addFooter() {
        if (footerView == null) {
            // Inflated once and then reused. Passing the RecyclerView with attachToRoot false
            // gives the footer the parent's layout params without adding it to the parent.
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.footer_search_shop, recyclerView, false);
            TextView tvFooter = (TextView) footerView.findViewById(R.id.tv_foot);
            tvFooter.setTextColor(getResources().getColor(R.color.text_A4));
            tvFooter.setText("卸载悠先后，草稿箱内容会消失哦~\n 请及时发布");
        }
        adapter.addFooterView(footerView);
        adapter.notifyDataSetChanged();
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<FoodPost> createItemCallback() {
        return new DraftItemClickListener(this);
    }

    void publishDraft(FoodPost draft){
        FoodPostDraft draft1 = new FoodPostDraft();
        // The stored image is converted to a Bitmap, and the draft id is carried in the time
        // field.
        draft1.image = BitmapUtil.toBitmap(draft.getFoodPostImage());
        draft1.time = draft.getId();
        FoodPostAddRequest addRequest = new FoodPostAddRequest();
        addRequest.tasteScore = draft.getTasteScore();
        addRequest.ratioScore = draft.getRatioScore();
        addRequest.content = draft.getContent();
        addRequest.foodPostCityID = draft.getFoodPostCityID();
        // The sign list is parsed from currentDraft's JSON rather than from the draft argument.
        addRequest.signJsonValue = (ArrayList<FoodPostSignItem>) JsonParse.getInstance().parseList(currentDraft.getSignJsonValue(),FoodPostSignItem.class);
        draft1.request = addRequest;

        // pendingTab is set before going back to the first screen, and the draft event is posted
        // last.
        MainTabController.pendingTab = MainTabController.foodPostFragmentName;
        mActivity.go2FirstUi();
        de.greenrobot.event.EventBus.getDefault().post(draft1);
    }


}
