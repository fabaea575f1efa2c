/*
 * Hosts a two-page post list pager whose tabs sit in the action bar, and publishes a food post
 * draft received as an event. When a FoodPostDraft arrives, the handler fills postRequest and a
 * local FoodPost record. It then either posts the in-memory bitmap at once, or decodes the image
 * path on a background task, saves the record to the database and posts from there. onFinish
 * handles task type 97 by showing success, deleting the local record and refreshing the second
 * page, or by showing failure with re-upload and hide listeners. postRequest and postEntity are
 * shared by the draft handler, the decode task and onFinish, so a draft must be handled before
 * either upload path runs.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import va.dish.enums.NewUserTaskTypes;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostAddRequest;
import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import va.dish.utility.JsonParse;
import va.dish.utility.VAConvertUtil;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.PostListPagerAdapter;
import va.order.ui.popup.NewUserTaskHelper;
import app.order.ui.uikit.ToastUtil;
import app.order.ui.uikit.UploadImageProgressbar;
import va.order.ui.uikit.material_tabs.MaterialTabs;
import va.order.database.DatabaseManager;
import va.order.database.FoodPost;
import va.order.event.FoodPostDraft;
import va.order.event.PostListReloadEvent;
import va.order.event.PostListRefreshEvent;
import va.order.event.PostTabResetEvent;
import va.order.util.CollectionUtil;
import va.order.util.ImageDisplayer;
import va.order.util.PrefsUtil;

public class FoodPostFragment extends BaseFragment implements VolleyListener {

    /**
     * Filled from the draft in the FoodPostDraft handler; its foodPostImage is overwritten with
     * the encoded image before each post.
     */
    FoodPostAddRequest postRequest;
    /**
     * Local copy of the draft; the decode task stores the encoded image and the database id here,
     * and onFinish deletes the row by that id after a successful post.
     */
    private FoodPost postEntity;
    private List<String> tabTitles = new ArrayList<>();
    private PostListPagerAdapter pagerAdapter;
    private MaterialTabs tabs;
    /**
     * Index of the page to show; restored from preferences in initView and reset to 0 by
     * PostTabResetEvent before the pager is rebuilt.
     */
    int selectedTab = 0;
    UploadImageProgressbar uploadProgress;
    ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_custom_food_post_list;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // The default 0 selects the first page when nothing has been stored under this key.
        selectedTab = PrefsUtil.getIntPref("foodPost_selectedTabPostion", "foodPost_selectedTabPostion", 0);
        uploadProgress = findView(R.id.upload_progress);

        mContentView.getActionBar().showTabs();
        mContentView.getActionBar().setBackgroundColor(getResources().getColor(R.color.divider_red));

        viewPager = (ViewPager) findViewById(R.id.vp_post_container);

        mActionBarView.showTabs();
        tabs = mActionBarView.getTabs();

        // The tab strip is centred horizontally, only as wide as its tabs and as tall as the
        // action bar.
        FrameLayout.LayoutParams tablp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tablp.gravity = Gravity.CENTER;
        tabs.setLayoutParams(tablp);
        tabs.setTextColorUnselected(getResources().getColor(R.color.white));
        // Both text colours are white, so only the 4dp white indicator marks the selected tab.
        tabs.setTextColorSelected(getResources().getColor(R.color.white));
        tabs.setSameWeightTabs(true);
        tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.DIMEN_28PX));

        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.divider_red));
        tabs.setTabPaddingLeftRight(DensityUtil.dip2px(20));
        tabs.setUnderlineHeight(DensityUtil.dip2px(2));
        tabs.setIndicatorHeight(DensityUtil.dip2px(4));

        tabs.setOnTabReselectedListener(new FoodPostTabListener(this));
        tabs.setOnPageChangeListener(new FoodPostPageChangeListener(this));
        // setupPager uses viewPager and tabs, so it has to run after both have been looked up
        // above.
        setupPager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FoodPostSearchAction searchAction = new FoodPostSearchAction(this, R.drawable.selector_shop_search);
        mActionBarView.addAction(searchAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the whole pager on every call; the titles are cleared first so that repeated calls
     * keep exactly two titles, and the current item is set before the tabs are bound so the strip
     * opens on selectedTab.
     */
    public void setupPager() {
        tabTitles.clear();
        tabTitles.add("发现");
        tabTitles.add("关注");
        pagerAdapter = new PostListPagerAdapter(getActivity().getSupportFragmentManager(), tabTitles);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        tabs.setViewPager(viewPager);
    }

    final void refreshCurrentFragment() {
        // The cast assumes every page the adapter returns is a FoodPostListFragment; the refresh
        // is skipped when the page is null or not attached.
        FoodPostListFragment fragment = (FoodPostListFragment) pagerAdapter.instantiateItem(viewPager, selectedTab);
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshPosts();
        }
    }

    public void onEventMainThread(PostListRefreshEvent signal) {
        setupPager();
    }

    public void onEventMainThread(PostListReloadEvent signal) {
        setupPager();
    }

    /**
     * The index is set to 0 before the rebuild, because setupPager opens the pager on selectedTab.
     */
    public void onEventMainThread(PostTabResetEvent signal){
        selectedTab=0;
        setupPager();
    }

    /**
     * Switches to the second page, then builds the request and a local record from the draft;
     * draft.text is an image path, and when it is null or empty draft.image is used instead.
     */
    public void onEventMainThread(FoodPostDraft draft) {
        viewPager.setCurrentItem(1);
        postRequest = draft.request;
        // An empty sign list is replaced by null; a non-empty one is kept as it is.
        if (!CollectionUtil.isNotEmpty(postRequest.signJsonValue))
            postRequest.signJsonValue = null;
        // Manufacturer and model joined by one space.
        postRequest.userPhoneType = Build.MANUFACTURER + " " + Build.MODEL;
        postEntity = new FoodPost();
        postEntity.setContent(draft.request.content);
        postEntity.setRatioScore(draft.request.ratioScore);
        postEntity.setTasteScore(draft.request.tasteScore);
        postEntity.setFoodPostCityID(draft.request.foodPostCityID);
        // Without a path the bitmap is encoded here and the record takes draft.time as its id; the
        // path case leaves the image and the id to the decode task.
        if (draft.text == null || draft.text.isEmpty()) {
            draft.request.foodPostImage = VAConvertUtil.bitmaptoString(draft.image);
            postEntity.setFoodPostImage(draft.request.foodPostImage);
            postEntity.setId(draft.time);
        }
        postEntity.setInsertDate(new Date());
        // Runs after the null replacement above, so an empty sign list is stored as whatever
        // listToJsonArray returns for null.
        postEntity.setSignJsonValue(JsonParse.getInstance().listToJsonArray(draft.request.signJsonValue));

        if (draft.text != null && !draft.text.isEmpty()) {
            ImageDisplayer.displayImage2(draft.text, uploadProgress.getPhotoImageView());
            uploadImagePath(draft.text);
        } else {
            uploadProgress.getPhotoImageView().setImageBitmap(draft.image);
            uploadBitmap(draft.image);
        }
        // The sticky draft is removed so that a later sticky registration does not deliver and
        // publish the same draft again.
        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(FoodPostDraft.class);
    }


    /**
     * Shows the bar at 10%, encodes the bitmap into the request and posts it with this fragment as
     * listener, so the reply arrives in onFinish.
     */
    private void uploadBitmap(Bitmap bitmap) {
        uploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setProgress(0.1f);
        uploadProgress.setUpdate();
        postRequest.foodPostImage=VAConvertUtil.bitmaptoString(bitmap);
        VolleyClient.post(postRequest, this,0);
    }

    private void uploadImagePath(String text) {
        uploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setProgress(0.1f);
        uploadProgress.setUpdate();
        // executeParallel runs the task on the thread-pool executor instead of the default serial
        // one.
        AsyncTaskCompat.executeParallel(new ImageDecodeTask(), text);
    }

    /**
     * doInBackground decodes on a worker thread and onPostExecute posts on the main thread; a null
     * result carries a failure from one to the other.
     */
    class ImageDecodeTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return decodeImage(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(String s) {
            finishUpload(s);
        }

        protected String decodeImage(String... params) {
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            // Caching is off in memory and on disk, EXIF orientation is applied and pixels decode
            // as ARGB_8888.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).decodingOptions(bfOptions).bitmapConfig(Bitmap.Config.ARGB_8888).build();
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(params[0], displayImageOptions);
            if (bitmap == null) {
                return null;
            }
            // updateProgress only calls super, so this 70 does not move the visible progress bar.
            publishProgress(70);
            String postImage = VAConvertUtil.bitmaptoString(bitmap);
            postEntity.setFoodPostImage(postImage);
            // The saved row id goes into the record so that onFinish can delete that row after a
            // successful post.
            final long ID = DatabaseManager.getInstance().saveFoodPost(postEntity);
            postEntity.setId(ID);
            // The bitmap is recycled once it is encoded, because only the string is used after
            // this point.
            bitmap.recycle();
            return postImage;
        }

        protected void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
        }

        protected void finishUpload(String s) {
            super.onPostExecute(s);
            // A null result means the image could not be loaded; the bar shows failure and gets a
            // hide listener, and nothing is posted.
            if (s == null) {
                uploadProgress.setFail();
                uploadProgress.setHideIbClick(new FoodPostProgressHideListener(FoodPostFragment.this));
                return;
            }
            postRequest.foodPostImage = s;
            uploadProgress.setProgress(0.5f);
            VolleyClient.post(postRequest, FoodPostFragment.this,0);
        }
    }


    /**
     * Replies are ignored once the context is no longer enabled; only task type 97 is handled, and
     * any other type falls through without effect.
     */
    @Override
    public void onFinish(BaseResponse response) {
        if (!isContextEnable()) {
            return;
        }
        switch (response.taskType) {
            case 97:
                if (response.result == Results.Success) {
                    uploadProgress.setProgress(1f);
                    uploadProgress.setUpdate();
                    uploadProgress.setSuccess();
                    // Only a positive id is deleted: the database id from the decode task, or
                    // draft.time in the bitmap path.
                    if (postEntity != null && postEntity.getId() > 0) {
                        DatabaseManager.getInstance().deleteFoodPostById(postEntity.getId());
                    }
                    NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.FoodPost);
                    // Index 1 is the page the draft handler switched to; get(1) requires the
                    // adapter's fragment list to hold at least two entries.
                    FoodPostListFragment fragment = (FoodPostListFragment) pagerAdapter.getFragments().get(1);
                    if (fragment != null) fragment.refreshPosts();
                    return;
                }
                // On any non-success result the bar shows failure, a toast appears, and the
                // re-upload and hide listeners are attached.
                uploadProgress.setFail();
                ToastUtil.showToast(mActivity, "发布失败");

                uploadProgress.setOnReUploadClickListner(new FoodPostPublishClickListener(this));

                uploadProgress.setHideIbClick(new FoodPostProgressHideListener(this));
                return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The analytics event is sent only when the fragment becomes hidden, and before super
        // runs.
        if (hidden)
            umengEvent(getApplicationContext(), "gourmet_event", "gourmet_userout_p");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
