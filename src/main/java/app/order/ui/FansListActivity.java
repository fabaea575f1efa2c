/*
 * Shows a paged list of users in one of three modes, picked by the "fans" extra: users who praised
 * a post, a user's fans, or the users they follow. onCreate reads the extras, builds the
 * pull-to-refresh list and then calls loadData, which posts a page request through VolleyClient
 * with this activity as listener. onFinish handles every reply by task type: 120 and 121 fill or
 * extend the list, while 127 and 128 report follow and unfollow results. pageNumber and hasMore
 * are package-visible state that sits between requests and replies.
 */
package app.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.enums.AttentionTypes;
import va.dish.enums.Results;
import va.dish.mesage.AddAttentionUserRequest;
import va.dish.mesage.AttentionUsersRequest;
import va.dish.mesage.AttentionUsersResponse;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CancelAttentionUserRequest;
import va.dish.mesage.FoodPraiseUsersRequest;
import va.dish.mesage.FoodPraiseUsersResponse;
import va.dish.procimg.AttentionUsers;
import va.dish.procimg.PraiseUser;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.event.UuidHolder;
import va.order.util.CollectionUtil;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;

public class FansListActivity extends BaseActivity
		implements View.OnClickListener, VolleyListener {

    /**
     * Values expected in the "fans" extra; listType holds one of them.
     */
    private static final int TYPE_PRAISE = 1;
    private static final int TYPE_FANS = 2;
    private static final int TYPE_ATTENTION = 3;

    PullToRefreshRecyclerView refreshView;
	RecyclerView recyclerView;

	/**
	 * True while the server reports more rows than are loaded, e.g. rowsCount 25 with 20 loaded.
	 */
	boolean hasMore;
    BaseRecyclerViewAdapter<PraiseUser> praiseAdapter;
    BaseRecyclerViewAdapter<AttentionUsers> attentionAdapter;
	DisplayImageOptions displayOptions;
    UUID postUserId, postId;

    private List<PraiseUser> praiseUsers;
    private List<AttentionUsers> attentionUsers;

	/**
	 * Without a "fans" extra the activity loads the praise list.
	 */
	int listType = TYPE_PRAISE;
	/**
	 * 1-based page sent with each list request; onFinish treats page 1 as a full reload and any
	 * higher page as an append.
	 */
	int pageNumber = 1;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_fans_list);

        readIntentExtras();
		initViews();
		loadData();
	}

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // The title is set only for the three known types. Any other value still becomes listType
        // and loads as an attention list.
        if (extras.containsKey("fans")) {
            listType = extras.getInt("fans");
            if (listType == TYPE_ATTENTION)
                mRootView.getActionBar().setTitle("关注");
            else if (listType == TYPE_FANS)
                mRootView.getActionBar().setTitle("粉丝");
            else if (listType == TYPE_PRAISE)
                mRootView.getActionBar().setTitle("点赞列表");
        }
        if (extras.containsKey("postUserId"))
            postUserId = (UUID) extras.get("postUserId");
        if (extras.containsKey("postId"))
            postId = (UUID) extras.get("postId");
    }

    private void initViews() {
		refreshView = (PullToRefreshRecyclerView) findView(R.id.prv_common);
		recyclerView = refreshView.getRecyclerView();
		// Only pull-down refresh is enabled. Loading at the bottom goes through the
		// last-item-visible listener set next.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView.setOnLastItemVisibleListener(new FansRefreshListener(this));
		refreshView.setOnRefreshListener(new FansPullDownListener(this));

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Image options for avatars: a placeholder while loading, on empty URI and on failure,
		// caching in memory and on disk, and corners rounded with radius 360.
		displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.default_icon_list)//图片下载期间显示的图片
						.showImageForEmptyUri(R.drawable.default_icon_list)//图片Uri为空或是错误的时候显示的图片
						.showImageOnFail(R.drawable.default_icon_list)//图片加载或解码过程中发生错误显示的图片
						.cacheInMemory(true)//内存缓存
						.cacheOnDisk(true)//SD卡缓存
						.considerExifParams(false)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new RoundedBitmapDisplayer(360))
						.build();

        // The loading hint stays up until onFinish hides it when the first reply arrives.
        mRootView.getHintView().showLoading();
	}

    /**
     * Each call builds a new adapter over the given list and replaces the one in the view. Later
     * pages instead grow the same list in place.
     */
    private void setPraiseAdapter(List<PraiseUser> praiseUsers) {
        praiseAdapter = new PraiseUserAdapter(this,
                        praiseUsers, praiseItemListener(), R.layout.item_parised_users);
        refreshView.setAdapter(praiseAdapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<PraiseUser> praiseItemListener() {
        return new PraiseUserClickListener(this);
    }

    private void setAttentionAdapter(List<AttentionUsers> attentionUsers) {
        attentionAdapter = new AttentionUsersAdapter(this,
                attentionUsers, attentionItemListener(), R.layout.item_parised_users);
        refreshView.setAdapter(attentionAdapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<AttentionUsers> attentionItemListener() {
        return new AttentionUserClickListener(this);
    }

	/**
	 * Reached only when page 1 ends with no rows. Success therefore means an empty result,
	 * NotConnected means no network, and anything else means a load error, each with its own hint
	 * listener.
	 */
	private void updateHintView(Results results) {
		switch (results) {
		case Success:
            mRootView.getHintView().showEmpty(new FansHintRefreshListener(this));
            mRootView.getHintView().setEmptyImageResource(R.drawable.default_empty);
            mRootView.getHintView().setEmptyText("暂无数据！");
			break;
		case NotConnected:
            mRootView.getHintView().showEmpty(new FansHintReloadListener(this));
            mRootView.getHintView().setEmptyImageResource(R.drawable.def_net);
            mRootView.getHintView().setEmptyText("请连接网络后再尝试！");
			break;
		default:
            mRootView.getHintView().showEmpty(new FansHintRetryListener(this));
            mRootView.getHintView().setEmptyImageResource(R.drawable.default_empty);
            mRootView.getHintView().setEmptyText("数据加载失败！");
			break;
		}
	}

	@Override
	public void onFinish(BaseResponse response) {
        // The hint is hidden for every reply, follow and unfollow included.
        mRootView.getHintView().hide();
		switch (response.taskType) {
			case 120: // GetfoodPraiseUsers
                    // The pull-down spinner and the bottom loader are reset whether the load
                    // worked or not.
                    refreshView.onRefreshComplete();
				    refreshView.setBottomLoadingViewVisibility(View.GONE);
					if (response.result == Results.Success && response.content != null) {
                        FoodPraiseUsersResponse content = (FoodPraiseUsersResponse) response.content;
						// A first page with no rows still gets an adapter over an empty list, so
						// rows from an earlier load are cleared before the empty hint shows.
						if (pageNumber == 1) {
                            if (content.praiseUsers != null
                                    && CollectionUtil.isNotEmpty(content.praiseUsers.list)) {
                                praiseUsers = content.praiseUsers.list;
								setPraiseAdapter(praiseUsers);
							} else {
								praiseUsers = new ArrayList<PraiseUser>();
                                setPraiseAdapter(praiseUsers);
								updateHintView(response.result);
							}
						} else {
							// Rows are appended to the shared list and only the new range is
							// notified, shifted past the header rows. For example, 10 old rows, 1
							// header and 10 new rows inserts at positions 11 to 20.
							int oldSize = praiseUsers.size();
                            int newCount = content.praiseUsers.list.size();
                            praiseUsers.addAll(content.praiseUsers.list);
							praiseAdapter.notifyItemRangeInserted(oldSize + praiseAdapter.getHeaderCount(), newCount);
						}
                        // hasMore is recomputed after every successful page from the server's
                        // total against the rows now held.
                        hasMore = content.praiseUsers != null && content.praiseUsers.rowsCount > praiseUsers.size();
					} else {
						if (pageNumber == 1) {
							// A failed first reply can come before any list exists, so one is
							// created before it is cleared.
							if (praiseUsers == null) {
								praiseUsers = new ArrayList<PraiseUser>();
							}
							praiseUsers.clear();
                            setPraiseAdapter(praiseUsers);
							updateHintView(response.result);
						} else {
							// On a failed later page the page counter steps back by one, e.g. a
							// failed page 3 leaves pageNumber at 2. Rows already shown are kept,
							// and only a toast tells the user.
							pageNumber--;
							switch (response.result) {
								// Success lands here only when the reply had no content, and then
								// no toast is shown.
								case Success:
									break;
								case NotConnected:
									ToastUtil.showToast(this, "网络异常,请重试");
									break;
								default:
									ToastUtil.showToast(this, "数据加载失败,请重试");
									break;
							}
						}
					}
				break;
            case 121: // GetAttentionUsers
                refreshView.onRefreshComplete();
                refreshView.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    AttentionUsersResponse content = (AttentionUsersResponse) response.content;
                    if (pageNumber == 1) {
                        if (content.attentionUsers != null
                                && CollectionUtil.isNotEmpty(content.attentionUsers.list)) {
                            attentionUsers = content.attentionUsers.list;
                            setAttentionAdapter(attentionUsers);
                        } else {
                            attentionUsers = new ArrayList<AttentionUsers>();
                            setAttentionAdapter(attentionUsers);
                            updateHintView(response.result);
                        }
                    } else {
                        // Same append as the praise list, but the insert range starts at oldSize
                        // with no header offset.
                        int oldSize = attentionUsers.size();
                        int newCount = content.attentionUsers.list.size();
                        attentionUsers.addAll(content.attentionUsers.list);
                        attentionAdapter.notifyItemRangeInserted(oldSize, newCount);
                    }
                    hasMore = content.attentionUsers != null && content.attentionUsers.rowsCount > attentionUsers.size();
                } else {
                    if (pageNumber == 1) {
                        if (attentionUsers == null) {
                            attentionUsers = new ArrayList<AttentionUsers>();
                        }
                        attentionUsers.clear();
                        setAttentionAdapter(attentionUsers);
                        updateHintView(response.result);
                    } else {
                        pageNumber--;
                        switch (response.result) {
                            case Success:
                                break;
                            case NotConnected:
                                ToastUtil.showToast(this, "网络异常,请重试");
                                break;
                            default:
                                ToastUtil.showToast(this, "数据加载失败,请重试");
                                break;
                        }
                    }
                }
                break;
            case 127: // AddAttentionUser
                // The success toast shows only when an attention adapter exists, while the failure
                // toast always shows. The adapter is redrawn without changing its list.
                if (response.result == Results.Success) {
                    if (attentionAdapter != null) {
                        attentionAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(this, "关注成功");
                    }
                } else
                    ToastUtil.showToast(this, "关注失败");
                break;
            case 128: // CancelAttentionUser
                if (response.result == Results.Success) {
                    if (attentionAdapter != null) {
                        attentionAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(this, "取消关注成功");
                    }
                } else
                    ToastUtil.showToast(this, "取消关注失败");
                break;
        }
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The request always carries the current pageNumber, so callers set the page before calling.
	 */
	final void loadData() {
        if (listType == TYPE_PRAISE)
            requestPraiseUsers();
        else
            requestAttentionUsers();
	}

    private void requestPraiseUsers() {
        FoodPraiseUsersRequest request = new FoodPraiseUsersRequest();
        request.foodPostID = postId;
        request.requestUserID = postUserId;
        // Pages hold 10 rows. The server's rowsCount in the reply decides hasMore.
        request.pageSize = 10;
        request.pageNumber = pageNumber;
        VolleyClient.post(request, this);
    }

    private void requestAttentionUsers() {
        AttentionUsersRequest request = new AttentionUsersRequest();
        // Only fans and attention set a type; the praise mode never reaches this method.
        if (listType == TYPE_FANS)
            request.attentionType = AttentionTypes.Fans;
        else if (listType == TYPE_ATTENTION)
            request.attentionType = AttentionTypes.Attention;
        // The same postUserId extra that the praise request sends as requestUserID is used here as
        // the user whose fans or follows are listed.
        request.requestFoodUserId = postUserId;
        request.pageSize = 10;
        request.pageNumber = pageNumber;
        VolleyClient.post(request, this);
    }

    void addAttention(UUID attentionUserID) {
        AddAttentionUserRequest request = new AddAttentionUserRequest();
        request.attentionUserID = attentionUserID;
        VolleyClient.post(request, this);
    }

    void cancelAttention(UUID attentionUserID) {
        CancelAttentionUserRequest request = new CancelAttentionUserRequest();
        request.attentionUserID = attentionUserID;
        // Unfollowing also sends the signed-in user's id from the app cache, while following sends
        // only the target id.
        request.FoodUserID = VAAppAplication.mCacheData.getUserId();
        VolleyClient.post(request, this);
    }

	/**
	 * Handler for a UuidHolder event. It reloads with the current pageNumber, so a list on page 1
	 * is fetched and rebuilt from scratch.
	 */
	public void onEventMainThread(UuidHolder uuid) {
        loadData();
    }
}
