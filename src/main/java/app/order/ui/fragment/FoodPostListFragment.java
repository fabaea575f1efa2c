/*
 * Shows a paged, pull-to-refresh list of food posts in one of several modes chosen by the
 * "PostType" argument: city feed, followed users, sign wall, another user's posts, tag search,
 * collections, a user profile with a header, or a single post's detail. onActivityCreated reads
 * the arguments, wires the refresh and load-more listeners for that mode, and then loadData sends
 * the matching request through VolleyClient. Every reply comes back to onFinish, which switches on
 * response.taskType and hands page results to onPostsLoaded or failures to handleLoadError.
 * Praise, collect, comment, share, report, delete and reward actions change the shared foodPosts
 * list and adjust each post's heat using factors from the static hotValue. Most event-bus handlers
 * act only on events whose time field equals this instance's pageId.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.enums.FoodPostCollectionResult;
import va.dish.enums.FoodPostPraiseResult;
import va.dish.enums.FoodpostRewardResult;
import va.dish.enums.NewUserTaskTypes;
import va.dish.enums.Payments;
import va.dish.enums.PraiseStates;
import va.dish.enums.Results;
import va.dish.enums.SignTypes;
import va.dish.enums.UserSexs;
import va.dish.mesage.AddAttentionUserRequest;
import va.dish.mesage.AddFoodPostAccusationRequest;
import va.dish.mesage.AttentionFoodPostRequest;
import va.dish.mesage.AttentionFoodPostResponse;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CancelAttentionUserRequest;
import va.dish.mesage.CollectionDelRequest;
import va.dish.mesage.CollectionDelResponse;
import va.dish.mesage.CollectionPostRequest;
import va.dish.mesage.CollectionPostResponse;
import va.dish.mesage.FindFoodPostRequest;
import va.dish.mesage.FindFoodPostResponse;
import va.dish.mesage.FoodPostCollectionRequest;
import va.dish.mesage.FoodPostCollectionResponse;
import va.dish.mesage.FoodPostDelCommentRequest;
import va.dish.mesage.FoodPostDetailsRequest;
import va.dish.mesage.FoodPostDetailsResponse;
import va.dish.mesage.FoodPostPraiseRequest;
import va.dish.mesage.FoodPostUserInfoRequest;
import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.FoodpostRewardRequest;
import va.dish.mesage.FoodpostRewardResponse;
import va.dish.mesage.HotValueResponse;
import va.dish.mesage.NewUserTaskFinishStatusResponse;
import va.dish.mesage.OthersFoodPostRequest;
import va.dish.mesage.OthersFoodPostResponse;
import va.dish.mesage.PostSearchByTagRequest;
import va.dish.mesage.PostSearchByTagResponse;
import va.dish.mesage.SignFoodPostRequest;
import va.dish.mesage.SignFoodPostResponse;
import va.dish.mesage.UserConfigCahceUtil;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.FoodPostComment;
import va.dish.procimg.FoodPostSignItem;
import va.dish.procimg.PagedResult;
import va.dish.procimg.VAPayMode;
import va.dish.procimg.WeChatResponseModel;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.JsonParse;
import va.dish.utility.UMengPushHandler;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.base.activity.BaseActivity.AnimDirection;
import va.order.event.BitmapHolder;
import va.order.event.CommentRecord;
import va.order.event.CommentStamp;
import va.order.event.CountHolder;
import va.order.event.FlaggedStamp;
import va.order.event.IdStamp;
import va.order.event.KeyStamp;
import va.order.event.PostDetailStamp;
import va.order.event.SignalTheta;
import va.order.event.TextFlag;
import va.order.event.UuidHolder;
import va.order.event.UuidStamp;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.ContactsUtil;
import va.order.util.ImageSizeResolver;
import va.order.util.MainTabController;
import va.order.util.PaymentManager;
import va.order.util.PrefsUtil;
import va.order.util.ShareHelper;
import va.order.util.StringUtils;
import app.order.ui.FansListActivity;
import app.order.ui.FindFriendActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OtherUserActivity;
import app.order.ui.PayModeActivity;
import app.order.ui.PhotoDetailActivity;
import app.order.ui.PostCommentActivity;
import app.order.ui.PostListActivity;
import va.order.ui.popup.NewUserTaskHelper;
import va.order.ui.dialog.FoodPostMenuDialog;
import va.order.ui.dialog.LoginLauncher;
import va.order.ui.dialog.PriceChangeDialog;
import va.order.ui.dialog.RewardDialog;
import va.order.ui.dialog.ShareDialog;
import app.order.ui.uikit.ColorClickableSpan;
import app.order.ui.uikit.CornerImageView;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.DragFramLayout;
import app.order.ui.uikit.SpanLinkMovementMethod;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;

/**
 * Implements OnClickListener for the profile header and back buttons, and VolleyListener so that
 * every request below can pass this fragment as its callback and every reply, whatever its kind,
 * is delivered to onFinish.
 */
public class FoodPostListFragment extends BaseFragment implements View.OnClickListener,
        VolleyListener {

    /**
     * Pages are numbered from 1. refreshPosts and the filter methods reset pageNumber to this
     * value; onPostsLoaded and handleLoadError treat a request for this page as a fresh load that
     * rebuilds the adapter rather than appending to it.
     */
    private static final int FIRST_PAGE = 1;
    //1 发现； 2 关注； 3 签名墙； 4 其他人的帖子；5标签 6收藏店帖子 8 用户主页
    public static final int TYPE_FIND = 1;
    public static final int TYPE_ATTENTION = 2;
    public static final int TYPE_SIGN = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_TAG = 5;
    public static final int TYPE_COLLECTION_SHOP = 6;
    /**
     * These values are compared directly with the int stored under "PostType". readArguments
     * switches on the bare literals 3 to 9 instead of these names, so renumbering a constant here
     * also means changing those cases.
     */
    public static final int TYPE_COLLECTION = 7;
    public static final int TYPE_USER_PROFILE = 8;
    public static final int TYPE_POST_DETAIL = 9;

    /**
     * 标题栏高度
     */
    int titleBarHeight;
    /**
     * Holds -1 until readArguments runs. The switch in loadData has no case for -1, so no request
     * is sent while the value is still -1.
     */
    int postType = -1; // 文章类型
    /**
     * Sent with every list request. onPostsLoaded replaces the list when this is 1 and appends
     * otherwise, and handleLoadError lowers it by one after a failed later page, so a failed load
     * of page 3 leaves it at 2.
     */
    int pageNumber = FIRST_PAGE; // 加载第几页
    PullToRefreshRecyclerView postList;
    private RecyclerView recyclerView;
    /**
     * Rebuilt by setupAdapter on every first-page load and every first-page error, so any
     * reference to an earlier adapter stops reflecting what is on screen. Its item positions
     * include the header views, which is why data indexes are offset by getHeaderCount before a
     * notify call.
     */
    BaseRecyclerViewAdapter<FindFoodPostDetail> adapter;
    /**
     * The same list instance is handed to the adapter. On page 1 it is replaced by the list in the
     * reply, so changes must go to this field's current list and then be announced to the adapter.
     */
    private List<FindFoodPostDetail> foodPosts = new ArrayList<FindFoodPostDetail>();
    private String tagName;
    private View footerView;
    /**
     * True while the server's rowsCount is greater than the number of posts held; when false,
     * onPostsLoaded shows the no-more footer.
     */
    boolean hasMore;

    // Display options for thread images
    DisplayImageOptions postImageOptions;
    DisplayImageOptions defaultIconOptions;
    private DisplayImageOptions userIconOptions;
    final ImageLoader imageLoader = ImageLoader.getInstance();
    // extras
    private String signName; // extra: sign name
    /**
     * Read only for type 6, and only when the key is present; otherwise it stays null and
     * requestCollectionPosts sends null as the shop.
     */
    private String collcetionShop;//
    FrameLayout backLayout;
    private UUID targetUserId; // extra: target user id
    /**
     * Overwritten from "collectionPostID" only for type 7. requestCollectionPosts also sends it
     * for type 6, so that type always sends this initial value.
     */
    private UUID collectionPostId = UUID.fromString("00000000-0000-0000-0000-000000000000");// extra:
    // collect
    // post
    // id
    private UUID foodPostId; // extra: post id
    /**
     * The compact profile bar views come from the fragment layout rather than the header, and
     * addHeaderViews fills them at the same time as the full header.
     */
    private CornerImageView userIconSimplify;
    private TextView userNameSimplify;
    private ImageView markIconSimplify;
    private TextView watchButton;
    /**
     * Profile data from the taskType 118 reply. For TYPE_USER_PROFILE, loadData fetches it first
     * when it is null and otherwise goes straight to the posts; the follow button ignores clicks
     * while it is null.
     */
    private FoodPostUserInfoResponse userInfo;
    /**
     * Set to the creation time in milliseconds and passed to the comment page and the share
     * dialog. The event handlers compare it with event.time, so an event meant for another list
     * instance is ignored.
     */
    long pageId;
    /**
     * When true, handleLoadError shows no toast for a failed page after the first. A failed first
     * page always shows the empty state.
     */
    boolean suppressErrorToast;
    /**
     * Set by initDefaults and by every reload path. openCommentPage returns without doing anything
     * while it is false.
     */
    boolean initialized = false;

    // util
    private int coinSize;

    // praise operation view
    ImageView animPraise;
    ImageView animPraiseLeft;
    ImageView animPraiseRight;

    // position for praise animation
    int praiseX;
    int praiseY;

    private Animation praiseInAnim;
    private Animation praiseOutLeftAnim;
    private Animation praiseOutRightAnim;

    /**
     * Created the first time onRewardSuccess needs it and reused after that.
     */
    private RewardDialog rewardDialog;

    private ShareHelper shareHelper;

    private ShareDialog shareDialog;

    PriceChangeDialog priceChangeDialog;

    /**
     * Reward unit: one tap rewards it once, a hold rewards it once per tick.
     */
    double minRewardAmount = 0.01;

    /**
     * The post being rewarded. onRewardSuccess uses it to find the post; the NoPayMode and
     * CountHolder paths use it when they send the reward again. onRewardSuccess sets it to null,
     * after which the TextFlag handler ignores payment results.
     */
    UUID rewardPostId;
    //payMode
    private int payModeId = 0;


    /**
     * Amount of the pending reward. Both resend paths act only while it is above zero, and
     * onRewardSuccess sets it back to 0, which stops any further resend.
     */
    double rewardAmount = 0d;

    // The position of the item being rewarded
    int rewardPosition = -1;

    FoodPostMenuDialog menuDialog;

    // Award Sound
    private SoundPool awardSoundPool;
    private int awardSoundId;
    private int awardStreamId;

    // Praise Sound
    private SoundPool praiseSoundPool;
    private int praiseSoundId;
    private int praiseStreamId;

    // Used for find posts
    private List<UUID> topIds;
    /**
     * Both lists are sent with each city request and replaced by the lists in each FindFoodPosts
     * reply, so a later page echoes back what the server last returned. refreshPosts and a failed
     * first page clear them.
     */
    private List<UUID> lookIdFilter;
    // from other module
    private UUID loginPrePostId;

    /**
     * Static, so it is shared by every instance and survives this fragment; it is filled only by a
     * successful FindFoodPosts response, and until one has arrived its factors keep their defaults.
     */
    public static HotValueResponse hotValue = new HotValueResponse();

    /**
     * Given to PaymentManager for the payment flow, and also used by showCoinAnimation to post the
     * delayed removal of its coin view.
     */
    final Handler alipayHandler = new FoodPostAlipayResultHandler(this);


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_food_post_list;
    }

    @Override
    public void initView(LayoutInflater inflater) {

        mContentView.hideActionBar();
        postList = (PullToRefreshRecyclerView) findViewById(R.id.post_ptr_recyclerview);

        postList.setPreLoadflag(true);
        recyclerView = postList.getRecyclerView();
        // A RecyclerView lays out nothing without a LayoutManager. It is set here, before
        // setupAdapter attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The three overlay images are hidden until a praise tap. The animate methods move them to
        // the tap point through their FrameLayout margins.
        animPraise = (ImageView) findViewById(R.id.anim_praise);
        animPraiseLeft = (ImageView) findViewById(R.id.anim_praise_left);
        animPraiseRight = (ImageView) findViewById(R.id.anim_praise_right);

        backLayout = (FrameLayout) findViewById(R.id.back_layout);
        markIconSimplify= (ImageView) findViewById(R.id.mark_icon_simplify);
        userIconSimplify = (CornerImageView) findViewById(R.id.user_icon_simplify);
        userNameSimplify = (TextView) findViewById(R.id.user_name_simplify);
        // The back arrow in the compact profile bar is handled in onClick together with the
        // header's own back arrow.
        findViewById(R.id.iv_back_simplify).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here. initDefaults builds the image options and pageId and shows the
        // loading hint. readArguments sets postType, which initPullMode, initLoadMore and loadData
        // all switch on, so it must run before them.
        super.onActivityCreated(savedInstanceState);

        initDefaults();
        readArguments();

        initPullMode();
        initLoadMore();
        initScrollListener();

        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on so that a share flow started from the share dialog can finish.
        // shareHelper exists only after the first share event has been handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDetach() {
        // The sound pools and the share helper are created lazily, hence the null checks. The
        // share dialog is taken off the event bus here so a detached fragment's dialog stops
        // receiving events.
        super.onDetach();

        if (shareHelper != null) {
            shareHelper.release();
        }

        if (shareDialog != null) {
            shareDialog.unregisterEventBus();
        }

        if (awardSoundPool != null) {
            awardSoundPool.release();
        }

        if (praiseSoundPool != null) {
            praiseSoundPool.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                // Opens only when the profile has a non-empty image URL. The bitmap currently
                // shown is posted as a sticky event so the photo screen can show it at once; the
                // cast assumes the icon holds a BitmapDrawable.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.customerImage)) {
                    Intent i = new Intent(getActivity(), PhotoDetailActivity.class);
                    i.putExtra("userPhoto", userInfo.customerImage);
                    de.greenrobot.event.EventBus.getDefault().postSticky(
                            new BitmapHolder(((BitmapDrawable)((ImageView) v).getDrawable()).getBitmap()));
                    // Scales the new screen up from the tapped icon, starting from a zero-sized
                    // rectangle at its top-left corner.
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeScaleUpAnimation(v, 0, 0, 0, 0);
                    ActivityCompat.startActivity(getActivity(), i, options.toBundle());
                }
                break;
            // The follow list and the fan list below open the same activity with the same target
            // user id and differ only in the "fans" value, which is 3 here and 2 for fans.
            case R.id.rl_watcher:// 关注
                Intent watch = new Intent(getActivity(), FansListActivity.class);
                watch.putExtra("fans", 3);
                watch.putExtra("postUserId", targetUserId);
                startActivity(watch, AnimDirection.Left);
                break;
            case R.id.rl_fans: // 粉丝
                Intent fans = new Intent(getActivity(), FansListActivity.class);
                fans.putExtra("fans", 2);
                fans.putExtra("postUserId", targetUserId);
                startActivity(fans, AnimDirection.Left);
                break;
            // Opens another list screen with PostType 4 and the "targetUserId" key, which is the
            // key readArguments reads for that type.
            case R.id.rl_posts:
                Intent user = new Intent(getActivity(), PostListActivity.class);
                user.putExtra("PostType", 4);
                user.putExtra("targetUserId", targetUserId);
                startActivity(user, AnimDirection.Left);
                break;

            case R.id.iv_back_simplify:
            case R.id.iv_back_single:
                finish(AnimDirection.Right);
                break;
            case R.id.tv_watch_btn: // 添加-取消关注
                // Clicks do nothing until the profile has loaded, and checkLogin starts the login
                // flow for a guest. An existing follow asks for confirmation before cancelling;
                // otherwise the follow request is sent at once. The replies under taskTypes 127
                // and 128 update the button text and userInfo.isAttention.
                if (userInfo == null) {
                    break;
                }
                if (!checkLogin(null)) {
                    break;
                }
                if (userInfo.isAttention) {
                    Dialog Dialog = new CustomDialog.Builder(getActivity(),
                            R.layout.extra_dialog_two_btn).setTitle("系统提示").setMessage("是否取消关注")
                            .setNegativeButton(
                                    getResources().getString(R.string.app_cancel),
                                    new FoodPostListDismissDialogListener(FoodPostListFragment.this))
                            .setPositiveButton(getResources()
                                            .getString(R.string.app_ok),
                                    new FoodPostListDismissListener(FoodPostListFragment.this)).create();
                    Dialog.setCancelable(true);
                    Dialog.setCanceledOnTouchOutside(true);
                    Dialog.show();
                } else {
                    addAttentionUser(targetUserId);
                }
                break;
            default:
                break;
        }
    }

    // ----------------------------------------------------- Initialization
    // ----------------------------------------------------- Initialization

    public void readArguments() {
        // Requires a non-null arguments bundle, and reads only the keys that the chosen type uses;
        // types 1 and 2 read none. Types 4 and 8 both fill targetUserId but from different keys,
        // "targetUserId" and "user_id", which must match what the starting screen put in.
        Bundle args = getArguments();
        postType = args.getInt("PostType");

        switch (postType) {
            case 5:
                tagName = args.getString("tagName");
                break;
            case 6:
                // The shop key is optional; when it is missing, collcetionShop stays null and the
                // collection request carries null as the shop.
                if(args.containsKey("collcetionShop"))
                    collcetionShop=args.getString("collcetionShop");
                break;
            case 3:
                signName = args.getString("signName");
                break;
            case 4:
                targetUserId = (UUID) args.get("targetUserId");
                break;
            case 7:
                collectionPostId = (UUID) args.get("collectionPostID");
                break;
            case 8:
                targetUserId = (UUID) args.get("user_id");
                break;
            case 9:
                foodPostId = (UUID) args.get("foodPostID");
                break;
        }
    }

    // Request posts according to type

    final void loadData() {
        // Called for the first load, for pull-to-refresh and load-more, and from the reload paths.
        // Each request method reads pageNumber as it stands, so callers set the page before
        // calling this.
        switch (postType) {
            case TYPE_FIND:
                requestCityPosts();
                break;
            case TYPE_ATTENTION:
                // The followed-users list needs a logged-in user whose cached id is neither null
                // nor the all-zero UUID. Otherwise no request is sent and the hint view shows a
                // login prompt with a button in place of the list.
                if (VAAppAplication.isLogin()
                        && VAAppAplication.mCacheData.getUserId() != null
                        && !VAAppAplication.mCacheData.getUserId().equals(
                        UUID.fromString("00000000-0000-0000-0000-000000000000"))) {
                    requestAttentionPosts();
                } else {
                    mHintView.setOnRetryListener(null);
                    mHintView.setEmptyText("您尚未登录");
                    mHintView.setEmptyBtnText("登录");
                    mHintView.setEmptyImageResource(R.drawable.common_default_empty);
                    mHintView.setEmptyBtnVisibility(View.VISIBLE, new FoodPostLoginDialogListener(
                            FoodPostListFragment.this));
                }
                break;
            case TYPE_COLLECTION_SHOP:
                requestCollectionPosts();
                break;
            case TYPE_COLLECTION:
                requestCollectionPosts();
                break;
            case TYPE_SIGN:
                requestSignPosts();
                break;

            case TYPE_USER:
                requestOtherUserPosts();
                break;

            case TYPE_TAG:
                requestTagPosts();
                break;
            case TYPE_POST_DETAIL:
                requestPostDetail();
                break;
            case TYPE_USER_PROFILE:
                // The profile loads in two steps: the user info reply under taskType 118 calls
                // requestUserPosts. Later loads go straight to the posts because userInfo is kept.
                if (userInfo == null) {
                    requestUserInfo();
                } else {
                    requestUserPosts();
                }
                break;
        }
    }

    private void requestCityPosts() {
        FindFoodPostRequest findRequest = new FindFoodPostRequest();
        // Both lists are created on first use and, when empty, get the all-zero UUID added, so
        // every city request carries at least one entry in each list.
        if (topIds == null) {
            topIds = new ArrayList<>();
        }
        if (lookIdFilter == null) {
            lookIdFilter = new ArrayList<>();
        }
        // 必须有一个值
        if (topIds.size() == 0) {
            topIds.add(UUID.fromString("00000000-0000-0000-0000-000000000000"));
        }
        if (lookIdFilter.size() == 0) {
            lookIdFilter.add(UUID.fromString("00000000-0000-0000-0000-000000000000"));
        }
        if (loginPrePostId == null) {
            loginPrePostId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        }
        // loginPrePostId is sent once and then reset to the all-zero UUID, so only the first
        // request after it was set carries the value; later pages and refreshes do not.
        findRequest.loginPrePostID = loginPrePostId;
        loginPrePostId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        findRequest.listLookIDFilter = lookIdFilter;
        findRequest.listTopID = topIds;
        findRequest.pageNumber = pageNumber;
        // Every list request asks for 10 posts. onPostsLoaded decides whether more pages exist by
        // comparing rowsCount with the number held, not by checking for a short page.
        findRequest.pageSize = 10;
        findRequest.foodPostCityID = VAAppAplication.mCacheData.getCityId();
        VolleyClient.post(findRequest, FoodPostListFragment.this);
    }

    private void requestAttentionPosts() {
        AttentionFoodPostRequest AttentionRequest = new AttentionFoodPostRequest();
        AttentionRequest.pageNumber = pageNumber;
        AttentionRequest.pageSize = 10;
        VolleyClient.post(AttentionRequest, FoodPostListFragment.this);
    }

    private void requestSignPosts() {
        SignFoodPostRequest signRequest = new SignFoodPostRequest();
        signRequest.pageNumber = pageNumber;
        signRequest.pageSize = 10;
        signRequest.signName = signName;
        signRequest.signType = SignTypes.None;
        VolleyClient.post(signRequest, FoodPostListFragment.this);
    }

    private void requestOtherUserPosts() {
        OthersFoodPostRequest otherRequest = new OthersFoodPostRequest();
        otherRequest.pageNumber = pageNumber;
        otherRequest.pageSize = 10;
        otherRequest.otherUserId = targetUserId;
        VolleyClient.post(otherRequest, FoodPostListFragment.this);
    }

    private void requestTagPosts() {
        PostSearchByTagRequest postTagRequest = new PostSearchByTagRequest();
        postTagRequest.pageNumber = pageNumber;
        postTagRequest.pageSize = 10;
        postTagRequest.condition = tagName;
        VolleyClient.post(postTagRequest, FoodPostListFragment.this);
    }

    private void requestCollectionPosts() {
        CollectionPostRequest collectRequest = new CollectionPostRequest();
        collectRequest.pageNumber = pageNumber;
        collectRequest.pageSize = 10;
        // Both collection types send collectionPostId. TYPE_COLLECTION sends an empty shop string,
        // while TYPE_COLLECTION_SHOP sends the shop name read from the arguments.
        if (postType == TYPE_COLLECTION) {
            collectRequest.foodPostId = collectionPostId;
            collectRequest.foodPostSignShop = "";
        } else if (postType == TYPE_COLLECTION_SHOP) {
            // 请求收藏店的post
            collectRequest.foodPostSignShop = collcetionShop;
            collectRequest.foodPostId = collectionPostId;
        }
        VolleyClient.post(collectRequest, FoodPostListFragment.this);

    }

    private void requestPostDetail() {
        FoodPostDetailsRequest detailsRequest = new FoodPostDetailsRequest();
        detailsRequest.foodPostId = foodPostId;
        VolleyClient.post(detailsRequest, FoodPostListFragment.this);
    }

    // post请求 ----------------------------------------------------------------------start
    private void praisePost(FindFoodPostDetail p, int position) {
        // 点赞
        FoodPostPraiseRequest foodPostPraiseRequest = new FoodPostPraiseRequest();
        foodPostPraiseRequest.foodPostID = p.foodPostId;
        // Sent after togglePraise has already updated the post on screen. Its reply under taskType
        // 116 only shows a task popup or a deleted-post toast and does not undo the local change.
        VolleyClient.post(foodPostPraiseRequest, this, 1, p, position);
    }

    private void cancelPraise(FindFoodPostDetail p, int position) {
        FoodPostPraiseRequest foodPostPraiseRequest = new FoodPostPraiseRequest();
        foodPostPraiseRequest.foodPostID = p.foodPostId;
        // Reuses the praise request with a different URL and type 136, so its reply arrives in the
        // 136 branch of onFinish, which changes nothing.
        foodPostPraiseRequest.url = "api/FoodPostOperator/FoodPostPraiseCancel";
        foodPostPraiseRequest.type = 136;
        VolleyClient.post(foodPostPraiseRequest, this, 1, p, position);
    }

    void addAttentionUser(UUID userID) {
        AddAttentionUserRequest attentionRequest = new AddAttentionUserRequest();
        attentionRequest.attentionUserID = userID;
        attentionRequest.FoodUserID = VAAppAplication.mCacheData.getUserId();
        // Follows the given user on behalf of the cached current user; a successful reply under
        // taskType 127 sets the button to followed.
        VolleyClient.post(attentionRequest, this, 3);
    }

    void deleteComment(UUID commentId, FindFoodPostDetail postDetail, int position) {
        // onFinish hides the loading hint for any reply. The post and its position travel with the
        // request so the 129 branch can lower that post's comment count and refresh its row.
        mHintView.showLoading();
        FoodPostDelCommentRequest foodPostDelCommentRequest = new FoodPostDelCommentRequest();
        foodPostDelCommentRequest.commentID = commentId;
        VolleyClient.post(foodPostDelCommentRequest, this, 2, postDetail, position);
    }

    private void requestReward(UUID postId, double amount, int position) {
        mHintView.showLoading();
        FoodpostRewardRequest request = new FoodpostRewardRequest();
        request.amount = amount;
        request.foodPostId = postId;
        // Reads the default pay mode again on every request and keeps it in payModeId, which the
        // NoPayMode branch of onFinish checks against the pay-mode list returned by the server.
        payModeId = mActivity.getDefaultPayMode();
        request.payModeId = payModeId;
        VolleyClient.post(request, this, 2, null, position);
    }

    private void collectPost(final UUID postId) {
        mHintView.showLoading();
        // Position ends as the index of the first post with this id, or as foodPosts.size() when
        // no post matches.
        int position = 0;
        for (FindFoodPostDetail index : foodPosts) {
            if (index.foodPostId.equals(postId)) {
                break;
            }
            position++;
        }
        FoodPostCollectionRequest request = new FoodPostCollectionRequest();
        request.FoodUserID = VAAppAplication.mCacheData.getUserId();
        request.foodPostID = postId;
        VolleyClient.post(request, this, 1, null, position);
    }

    /**
     * With deletePost true, uuId is a post id; with it false, uuId is a collection id. The unused
     * request field gets the all-zero UUID. The flag travels as the request's extra so the 135
     * branch can tell the two cases apart.
     */
    void deleteCollection(final UUID uuId, final boolean deletePost) {
        mHintView.showLoading();
        int position = 0;
        for (FindFoodPostDetail index : foodPosts) {
            if(deletePost){
                if (index.foodPostId.equals(uuId))
                    break;
            }
            else {
                if (index.collectionId.equals(uuId))
                    break;
            }
            position++;
        }
        CollectionDelRequest request = new CollectionDelRequest();
        if(deletePost)
            request.foodPostId = uuId;
        else
            request.foodPostId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        if(deletePost){
            request.collectionId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        }else {
            request.collectionId = uuId;
        }
        VolleyClient.post(request,this,1,deletePost,position);
    }

    private void requestUserPosts() {
        // Builds the same request as requestOtherUserPosts, so replies for profile posts and for
        // another user's post list both arrive under taskType 125.
        OthersFoodPostRequest othersFoodPostRequest = new OthersFoodPostRequest();
        othersFoodPostRequest.pageNumber = pageNumber;
        othersFoodPostRequest.pageSize = 10;
        othersFoodPostRequest.otherUserId = targetUserId;
        VolleyClient.post(othersFoodPostRequest, FoodPostListFragment.this);
    }

    private void requestUserInfo() {
        FoodPostUserInfoRequest infoRequest = new FoodPostUserInfoRequest();
        infoRequest.viewUserID = targetUserId;
        VolleyClient.post(infoRequest, FoodPostListFragment.this);
    }

    final void cancelAttentionUser() {
        // Always cancels the follow of targetUserId, the user whose list or profile this fragment
        // shows.
        CancelAttentionUserRequest cancelAttentionUserRequest = new CancelAttentionUserRequest();
        cancelAttentionUserRequest.attentionUserID = targetUserId;
        cancelAttentionUserRequest.FoodUserID = VAAppAplication.mCacheData.getUserId();
        VolleyClient.post(cancelAttentionUserRequest, FoodPostListFragment.this);
    }

    private void reportPost(UUID postId) {
        // The reply under taskType 152 only shows a success or failure toast; the list is left
        // unchanged.
        mHintView.showLoading();
        AddFoodPostAccusationRequest request = new AddFoodPostAccusationRequest();
        request.foodPostId = postId;
        VolleyClient.post(request, FoodPostListFragment.this);
    }

    // post请求 ----------------------------------------------------------------------end

    // ----------------------------------------------------- View Events
    // ----------------------------------------------------- View Events
    private void setupAdapter(List<FindFoodPostDetail> postList) {
        // The adapter gets two item layouts, one for a normal post and one for a deleted one.
        // addHeaderViews must run after the adapter is created because it adds the headers to this
        // new adapter.
        ArrayList<Integer> layoutRes = new ArrayList<>();
        layoutRes.add(R.layout.item_user_post);
        layoutRes.add(R.layout.item_user_post_deleted);
        adapter = new FoodPostAdapter(this, postList, createChildClickListener(), layoutRes);
        addHeaderViews();

        this.postList.setAdapter(adapter);
    }

    /**
     * 请求出错时显示友好性提示
     */
    private void showEmptyState(Results result) {
        // A Success result here means the list came back empty. The feed offers other cities and
        // another user's list offers posting; every other type, and every failure, shows a retry
        // prompt with its own text and image.
        switch (result) {
            case Success:
                if (postType == TYPE_FIND) {
                    mHintView.setOnRetryListener(null);
                    mHintView.setEmptyBtnText("去其他城市看看");
                    mHintView.setEmptyBtnVisibility(View.VISIBLE, new OpenCityListClickListener(
                            FoodPostListFragment.this));
                    mHintView.setEmptyImageResource(R.drawable.common_default_empty);
                    mHintView.setEmptyText("您所在的城市暂无美食帖！");

                } else if (postType == TYPE_USER) {
                    mHintView.setOnRetryListener(null);
                    mHintView.setEmptyText("暂时没有帖子");
                    mHintView.setEmptyBtnText("发帖");
                    mHintView.setEmptyImageResource(R.drawable.common_default_empty);
                    mHintView.setEmptyBtnVisibility(View.VISIBLE, new OpenSelectPhotoClickListener(
                            FoodPostListFragment.this));
                } else {
                    mHintView.setOnRetryListener(new RetryClickListener(FoodPostListFragment.this));
                    mHintView.setEmptyBtnVisibility(View.GONE, null);
                    mHintView.setEmptyImageResource(R.drawable.common_default_empty);
                    mHintView.setEmptyText("暂无数据！");
                }
                break;
            case NotConnected:
                mHintView.setOnRetryListener(new ReloadClickListener(FoodPostListFragment.this));
                mHintView.setEmptyBtnVisibility(View.GONE, null);
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            default:
                mHintView.setOnRetryListener(new ReloadClickListenerB(FoodPostListFragment.this));
                mHintView.setEmptyBtnVisibility(View.GONE, null);
                mHintView.setEmptyImageResource(R.drawable.common_default_empty);
                mHintView.setEmptyText("数据加载失败！");
                break;
        }
        // On a profile, the headers stay above the empty hint. Each header is measured without
        // limits and the heights are added up, so headers of 300 and 120 px give
        // setEmptyCenter(420) and the hint is centred in the space below them.
        if (postType == TYPE_USER_PROFILE && adapter.getHeaderCount() > 0) {
            int height = 0;
            for (View headerView : adapter.headerViews) {
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += headerView.getMeasuredHeight();
            }
            if (height != 0) {
                mHintView.setEmptyCenter(height);
            }
        }
    }

    private void handleLoadError(Results result) {
        // A failed later page keeps the posts already shown, lowers pageNumber by one and toasts
        // by result. A failed first page clears everything and rebuilds an empty adapter so the
        // empty state can show.
        if (pageNumber != FIRST_PAGE) {
            pageNumber -= 1;
            if (!suppressErrorToast) {
                switch (result) {
                    case Success:
                        break;
                    case NotConnected:
                        ToastUtil.showToast(mActivity, "网络异常,请重试");
                        break;
                    default:
                        ToastUtil.showToast(mActivity, "数据加载失败,请重试");
                        break;
                }
            }
        } else {
            // Clearing the city lists makes the next requestCityPosts start again from the
            // all-zero placeholder entries.
            if (topIds != null) {
                topIds.clear();
            }
            if (lookIdFilter != null) {
                lookIdFilter.clear();
            }
            if (foodPosts == null) {
                foodPosts = new ArrayList<>();
            }
            foodPosts.clear();
            setupAdapter(foodPosts);
            showEmptyState(result);
        }
    }

    private void onPostsLoaded(PagedResult<FindFoodPostDetail> body) {
        // On the first page the reply's list becomes the backing list itself, and a null list is
        // replaced by an empty one before setupAdapter runs.
        if (pageNumber == 1) {
            foodPosts = body.list;
            if (foodPosts == null) {
                foodPosts = new ArrayList<>();
            }
            setupAdapter(foodPosts);
            if (!CollectionUtil.isNotEmpty(foodPosts)) {
                showEmptyState(Results.Success);
            } else {
                mHintView.hide();
            }
        } else {
            // The inserted range starts after the headers. Its count is the number of new items.
            int start = foodPosts.size();
            int count = body.list.size();
            foodPosts.addAll(body.list);
            // With one header and 10 posts already held, a page of 10 gives
            // notifyItemRangeInserted(11, 10).
            adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), count);
        }
        // Worked example: rowsCount 25 with 10 posts per page gives hasMore true after pages 1 and
        // 2 (10 and 20 held) and false after page 3 (25 held), when the footer appears.
        hasMore = body.rowsCount > foodPosts.size();
        if (hasMore) {
            postList.setPreLoadflag(true);
            removeFooter();
        } else {
            // A single-post detail never shows the no-more footer.
            if(postType!=TYPE_POST_DETAIL)
            showNoMoreFooter();
        }
    }

    private void addHeaderViews() {
        switch (postType) {
            case TYPE_FIND:
                // The feed header appears only while the cached location flag is unset. A city id
                // of 0 gets the switch-city hint; otherwise the header is added only when
                // automatic location is off. When neither holds, the inflated view is never added.
                if (!isLocationFlagSet()) {
                    View guideHeaderView = LayoutInflater.from(mActivity).inflate(
                            R.layout.layout_header_guide_, recyclerView, false);
                    ImageView iv_guide_icon = (ImageView) guideHeaderView
                            .findViewById(R.id.iv_guide_icon);
                    TextView tv_guide_hint = (TextView) guideHeaderView
                            .findViewById(R.id.tv_guide_hint);
                    iv_guide_icon.setImageResource(R.drawable.icon_guide_location);
                    if (CityLocator.getInstance().currentCity.cityID == 0) {
                        tv_guide_hint.setText("您目前浏览的的是全国美食贴，如果切换城市，请点击此处。");
                        adapter.addHeaderView(guideHeaderView);
                        guideHeaderView
                                .setOnClickListener(new FoodPostListCityClickListener(FoodPostListFragment.this));
                    } else if (!UserConfigCahceUtil.isAutoLocate()) {
                        tv_guide_hint.setText("为了更好的为您服务，请开启自动定位功能。");
                        adapter.addHeaderView(guideHeaderView);
                        guideHeaderView
                                .setOnClickListener(new FoodPostListCityButtonListener(FoodPostListFragment.this));
                    }
                }

                break;

            case TYPE_ATTENTION:
                View guideHeaderView = LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_header_guide_, recyclerView, false);
                ImageView iv_guide_icon = (ImageView) guideHeaderView
                        .findViewById(R.id.iv_guide_icon);
                TextView tv_guide_hint = (TextView) guideHeaderView.findViewById(R.id.tv_guide_hint);
                // The followed-users header prompts for contacts when none exist; otherwise it
                // prompts to enable push, and only when the push preference is off.
                if (!ContactsUtil.checkContactsExist()) {
                    tv_guide_hint.setText("通讯录好友也许在这里发了很多美食贴，启用通讯录，一起来探索吧。");
                    iv_guide_icon.setImageResource(R.drawable.icon_guide_contract);
                    adapter.addHeaderView(guideHeaderView);
                    guideHeaderView
                            .setOnClickListener(new FoodPostListLoginClickListener(FoodPostListFragment.this));
                } else {
                    if (!UMengPushHandler.getInstance(getApplicationContext()).getPushModePreferences(mActivity)) {
                        tv_guide_hint.setText("推想好友消息第一时间知道去打开推送信息吧");
                        iv_guide_icon.setImageResource(R.drawable.icon_guide_notice);
                        adapter.addHeaderView(guideHeaderView);
                        guideHeaderView.setOnClickListener(new FoodPostListRefreshClickListener(
                                FoodPostListFragment.this));
                    }

                }
                break;

            case TYPE_USER_PROFILE:
                // The profile header is built only once userInfo is present. With the two-step
                // load it is present by the time the posts reply arrives; a failure before that
                // gives an adapter without a header.
                if (userInfo != null) {
                    View headerView = LayoutInflater.from(mActivity).inflate(
                            R.layout.layout_other_user, recyclerView, false);
                    // For the official account, the header swaps its background, hides the fan
                    // counts and the follow button, and shows the mark in the compact bar.
                    if (userInfo.foodUserId.equals(VAAppAplication.mCacheData.getOfficialUserID())) {// 官方账户
                        View userBgView = headerView.findViewById(R.id.user_bg_layout);
                        userBgView.setBackgroundResource(R.drawable.user_setting_bg_v);
                        headerView.findViewById(R.id.fans_layout).setVisibility(View.GONE);
                        headerView.findViewById(R.id.tv_watch_btn).setVisibility(View.GONE);
                        markIconSimplify.setVisibility(View.VISIBLE);
                    }
                    ImageView backButton = (ImageView) headerView.findViewById(R.id.iv_back_single);
                    backButton.setOnClickListener(this);
                    TextView postTotalNumber = (TextView) headerView.findViewById(R.id.tv_posts_num);
                    RelativeLayout fanLayout = (RelativeLayout) headerView.findViewById(R.id.rl_fans);
                    TextView fanNumber = (TextView) headerView.findViewById(R.id.tv_fans_num);
                    RelativeLayout watch_layout = (RelativeLayout) headerView.findViewById(R.id.rl_watcher);
                    TextView watch_number = (TextView) headerView.findViewById(R.id.tv_watcher_num);
                    watchButton = (TextView) headerView.findViewById(R.id.tv_watch_btn);
                    TextView tv_user_info = (TextView) headerView.findViewById(R.id.tv_user_info);
                    TextView userNameTextView = (TextView) headerView.findViewById(R.id.user_name);
                    CornerImageView userImage = (CornerImageView) headerView.findViewById(R.id.user_icon);
                    userImage.setOnClickListener(this);
                    userImage.setBorderWidth(mActivity.getResources().getDimensionPixelOffset(
                            R.dimen.VDP_2));
                    userImage.setBorderColor(getResources().getColor(R.color._f8c8ca));
                    userIconSimplify.setBorderWidth(mActivity.getResources().getDimensionPixelOffset(
                            R.dimen.VDP_1));
                    userIconSimplify.setBorderColor(getResources().getColor(R.color._f8c8ca));
                    ImageView mark = (ImageView) headerView.findViewById(R.id.mark_icon);
                    if (userInfo != null) {
                        imageLoader.displayImage(userInfo.customerImage, userImage, userIconOptions);
                        // Only image URLs containing the given host get ImageSizeResolver's size
                        // suffix for the small icon in the compact bar; other URLs load unchanged.
                        // The large header icon always uses the plain URL.
                        if (!userInfo.customerImage.contains("imagehost.example"))
                            imageLoader.displayImage(userInfo.customerImage, userIconSimplify, userIconOptions);
                        else
                            imageLoader.displayImage(userInfo.customerImage + ImageSizeResolver.getImageSizeValue(12), userIconSimplify, userIconOptions);
                        userNameTextView.setText(userInfo.userName);
                        userNameSimplify.setText(userInfo.userName);
                        if (userInfo.foodSignContent != null && !userInfo.foodSignContent.isEmpty()) {
                            tv_user_info.setText(userInfo.foodSignContent);
                        } else {
                            tv_user_info.setText("这家伙很懒，什么都没留下");
                        }
                        mark.setVisibility(userInfo.isv ? View.VISIBLE : View.GONE);
                        if (userInfo.customerSex == UserSexs.Female) {
                            Drawable drawable = getResources().getDrawable(R.drawable.women);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            userNameTextView.setCompoundDrawables(null, null, drawable, null);
                            userNameSimplify.setCompoundDrawables(null,null ,drawable,null);
                        } else if (userInfo.customerSex == UserSexs.Male) {
                            Drawable drawable = getResources().getDrawable(R.drawable.man);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            userNameTextView.setCompoundDrawables(null, null, drawable, null);
                            userNameSimplify.setCompoundDrawables(null,null,drawable,null);
                        }
                        if (userInfo.isAttention) {
                            watchButton.setText("已关注");
                        } else {
                            watchButton.setText("关注");
                        }
                        watchButton.setOnClickListener(this);

                        watch_number.setText(userInfo.attentionCount);
                        fanNumber.setText(userInfo.fansCount);
                        // A post count of zero hides the count line. The value is a string, and
                        // parseInt needs it to hold digits only.
                        if (Integer.parseInt(userInfo.foodPostCount) == 0) {
                            postTotalNumber.setVisibility(View.GONE);
                        } else {
                            postTotalNumber.setText("帖子数量（" + userInfo.foodPostCount + "）篇");
                        }
                        watch_layout.setOnClickListener(this);
                        fanLayout.setOnClickListener(this);
                    }
                    adapter.addHeaderView(headerView);
                }
                break;
        }
    }

    private void showNoMoreFooter() {
        // The footer is inflated once and reused. For the followed-users list it keeps the text
        // from its layout instead of the generic no-more text.
        if (footerView == null) {
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.watch_post_list_footer,
                    recyclerView, false);
        }
        if (postType != TYPE_ATTENTION)
            ((TextView) footerView.findViewById(R.id.tv_foot)).setText("没有更多了");
        adapter.insertFooterView(footerView, 0);
    }

    private void removeFooter() {
        if (footerView != null) {
            // Called when more pages exist, so a footer added by an earlier last page is taken off
            // again after a refresh.
            adapter.removeFooterView(footerView);
        }
    }

    public BaseRecyclerViewAdapter.OnItemChildClickListener<FindFoodPostDetail> createChildClickListener() {
        return new FoodPostListItemActionListener(FoodPostListFragment.this);
    }

    // ----------------------------------------------------- VolleyListener
    // ----------------------------------------------------- VolleyListener
    @Override
    public void onFinish(BaseResponse response) {
        // Replies that arrive after the fragment has lost its context are dropped. Every other
        // reply first hides the loading hint, whatever its type.
        if (!isContextEnable()) {
            return;
        }
        mHintView.hideLoading();

        switch (response.taskType) {
            // A successful reward goes to onRewardSuccess. Any failure first dismisses the price
            // dialog and then handles the failure reason: deleted post, payment waiting on a third
            // party, or no usable pay mode.
            case 143: // reward post
                if (response.result == Results.Success) {
                    onRewardSuccess();
                } else {
                    if (priceChangeDialog != null)
                        priceChangeDialog.dismiss();
                    if (response.result == Results.Failed) {
                        FoodpostRewardResponse rewardResponse = (FoodpostRewardResponse) response.content;
                        if (response.faildResult.equals(FoodpostRewardResult.NoFoodPost.name())) {
                            ToastUtil.showToast(mActivity, "该帖已被删除");
                        } else if (response.faildResult.equals(FoodpostRewardResult.WaitThirdPay
                                .name())) {
                            // The returned paySign goes to PaymentManager for the pay mode named
                            // in the reply. For the JSON-based mode it is parsed into
                            // WeChatResponseModel first, and nothing is launched when parsing
                            // yields null.
                            if (rewardResponse != null) {
                                if (rewardResponse.payMode.equals(Payments.AliPay)) {
                                    PaymentManager.getInstance().payByAlipay(
                                            rewardResponse.paySign, FoodPostListFragment.this,
                                            getActivity(), alipayHandler);
                                } else if (rewardResponse.payMode.equals(Payments.WeChat)) {
                                    WeChatResponseModel weResponse = JsonParse.getInstance()
                                            .getObjectFromJson(rewardResponse.paySign,
                                                    WeChatResponseModel.class);
                                    if (weResponse != null) {
                                        PaymentManager.getInstance().payByWechatResponse(
                                                weResponse, rewardResponse.rewardOrderId,
                                                getActivity());
                                    }
                                }
                            }
                        } else if (response.faildResult.equals(FoodpostRewardResult.NoPayMode.name())) {
                            // The server's pay-mode list replaces the global one. If payModeId is
                            // in it, the reward is sent again using the pending fields; otherwise
                            // the pay-mode screen opens so the user can choose.
                            VAAppAplication.payModeList = rewardResponse.payModeList;
                            boolean payOK = false;
                            if (VAAppAplication.payModeList != null && VAAppAplication.payModeList.size() > 0){
                            for(VAPayMode p:VAAppAplication.payModeList){
                                if (p.getPayModeId() == payModeId) {
                                    payOK = true;
                                    break;
                                }
                            }
                            }
                            if(payOK){
                                if (rewardAmount > 0)
                                {
                                    requestReward(rewardPostId, rewardAmount, rewardPosition);
                                }
                            }
                            else {
                                openPayMode();
                            }
                        }
                    } else if (response.result == Results.NotConnected) {
                        ToastUtil.showToastRes(mActivity, R.string.not_network);
                    }
                }
                break;
            case 118: // getUserInfo
                // Success fetches the posts for the profile; failure goes through handleLoadError,
                // which on the first page shows the empty state without a header.
                if (response.result == Results.Success) {
                    userInfo = (FoodPostUserInfoResponse) response.content;
                    requestUserPosts();
                } else {
                    handleLoadError(response.result);
                }
                break;
            case 125: // getOtherUserPosts
                // The list branches share one pattern. They stop the refresh indicator and hide
                // the bottom spinner, then a successful reply with content goes to onPostsLoaded
                // and anything else to handleLoadError.
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    OthersFoodPostResponse res = (OthersFoodPostResponse) response.content;
                    onPostsLoaded(res.othersFoodPostDetails);
                } else {
                    handleLoadError(response.result);
                }
                break;
            case 114: // PostDetails
                if (response.result == Results.Success) {
                    FoodPostDetailsResponse details = (FoodPostDetailsResponse) response.content;
                    onDetailLoaded(details);
                } else if (response.result == Results.Failed
                        && response.faildResult.equals("NoFoodPost")) {
                    FoodPostDetailsResponse details = (FoodPostDetailsResponse) response.content;
                    onDetailLoaded(details);
                } else {
                    handleLoadError(response.result);
                }
                break;
            case 122: // SignFoodPosts
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    SignFoodPostResponse res = (SignFoodPostResponse) response.content;
                    onPostsLoaded(res.signFoodPostDetails);
                } else {
                    handleLoadError(response.result);
                }
                break;

            case 115: // AttentionFoodPosts
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    AttentionFoodPostResponse res = (AttentionFoodPostResponse) response.content;
                    onPostsLoaded(res.attentionFoodPostDetails);
                } else {
                    handleLoadError(response.result);
                }
                break;
            case 147: // CollectionFoodPosts
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    CollectionPostResponse res = (CollectionPostResponse) response.content;
                    onPostsLoaded(res.collectionPostDetails);
                } else if(response.result == Results.Failed){
                    if(response.faildResult.equals(FoodPostCollectionResult.NoFoodPost.name())){
                                ToastUtil.showToast(mActivity,"该帖已被删除");
                    }
                }else {
                    handleLoadError(response.result);
                }
                break;

            case 144: // PostSearchByTag
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    PostSearchByTagResponse searchResponse = (PostSearchByTagResponse) response.content;
                    onPostsLoaded(searchResponse.searchPostDetails);
                } else {
                    handleLoadError(response.result);
                }
                break;

            case 112: // FindFoodPosts
                postList.onRefreshComplete();
                postList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    FindFoodPostResponse findResponse = (FindFoodPostResponse) response.content;
                    // The returned id lists are kept for the next page, and hotValue is refreshed
                    // before onPostsLoaded, so heat changes made after this reply use the current
                    // factors.
                    topIds = findResponse.listTopID;
                    lookIdFilter = findResponse.listLookIDFilter;
                    if (hotValue == null){
                        hotValue = new HotValueResponse();
                    }
                    hotValue.copy(findResponse.hotValueCount);
                    onPostsLoaded(findResponse.findFoodPostDetails);
                } else {
                    handleLoadError(response.result);
                }
                break;

            case 117: // collectionPost
                if (response.result == Results.Success) {
                    FoodPostCollectionResponse res = (FoodPostCollectionResponse) response.content;
                    if (res != null) {
                        // Marks the first post with the returned id as collected, adds the
                        // collection heat factor, and refreshes that row at its position after the
                        // headers. A reply for a post no longer in the list changes nothing.
                        for (int i = 0; i < foodPosts.size(); i++) {
                            FindFoodPostDetail p = foodPosts.get(i);
                            if (res.foodPostID.equals(p.foodPostId)) {
                                p.isCollection = true;
                                p.heat = p.heat + hotValue.addCollectionHotFactor;
                                adapter.notifyItemChanged(adapter.getHeaderCount() + i);
                                ToastUtil.showToast(mActivity, "收藏成功");
                                NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.Collection);
                                umengEvent(getApplicationContext(), "gourmet_event","gourmet_collection_p");
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(mActivity, "收藏失败");
                }
                break;

            case 135: // deleteCollection
                if (response.result == Results.Success) {
                    CollectionDelResponse res = (CollectionDelResponse) response.content;
                    if (res != null) {
                        // A post-based removal un-marks the matching post and takes back its
                        // collection heat. A collection-based removal reloads from the first page,
                        // since the list itself shows collections.
                        if(Boolean.parseBoolean(response.mExtras.toString())) {
                            for (int i = 0; i < foodPosts.size(); i++) {
                                FindFoodPostDetail p = foodPosts.get(i);
                                if (res.foodPostID.equals(p.foodPostId)) {
                                    p.isCollection = false;
                                    p.heat = p.heat - hotValue.addCollectionHotFactor;
                                    adapter.notifyItemChanged(adapter.getHeaderCount() +i);
                                    ToastUtil.showToast(mActivity, "取消收藏成功");
                                    umengEvent(getApplicationContext(), "gourmet_event","gourmet_sub_collection_p");
                                    break;
                                }
                            }
                        } else {
                            pageNumber = FIRST_PAGE;
                            loadData();
                        }
                    }
                } else {
                    ToastUtil.showToast(mActivity, "取消收藏失败");
                }
                break;
            case 116: // praisePost
                // The praise was already applied in togglePraise; this reply only shows a task
                // popup or, for a deleted post, a toast.
                if (response.result == Results.Success) {
                    NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.Praise);
                } else if (response.result == Results.Failed
                        && response.faildResult.equals(FoodPostPraiseResult.NoFoodPost.name())) {
                    ToastUtil.showToast(mActivity, "该帖已被删除");
                }
                break;

            case 136: // cancelPraise
                if (response.result == Results.Success) {
                }
                break;

            case 128: // cancelAttentionUser
                // Only a successful reply changes the button text and userInfo.isAttention. A
                // failure leaves them as they were.
                if (response.result == Results.Success) {
                    if (watchButton != null) {
                        watchButton.setText("关注");
                    }
                    if (userInfo != null) {
                        userInfo.isAttention = false;
                    }
                }
                break;
            case 127: // addAttentionUser
                if (response.result == Results.Success) {
                    if (watchButton != null) {
                        watchButton.setText("已关注");
                    }
                    if (userInfo != null) {
                        userInfo.isAttention = true;
                    }
                }
                break;

            case 129: // deleteComment
                if (response.result == Results.Success) {
                    // The post comes back as the request's extra. After the count drops, heat
                    // loses the comment factor when it reaches 0 or a multiple of the impact
                    // factor: with factor 5, going from 6 to 5 or from 1 to 0 lowers heat, while
                    // going from 4 to 3 does not.
                    FindFoodPostDetail post = (FindFoodPostDetail) response.mExtras;
                    if (post != null) {
                        post.commentCount = post.commentCount - 1;
                        int impactFactor = hotValue.addCommentHotImpactFactor;
                        if (post.commentCount == 0) {
                            post.heat = post.heat  - hotValue.addCommentHotFactor ;
                        } else if (post.commentCount % impactFactor == 0) {
                            post.heat = post.heat  - hotValue.addCommentHotFactor ;
                        }
                    }
                    adapter.notifyItemChanged(response.mPositon);
                    ToastUtil.showToast(mActivity, "评论删除成功");
                    umengEvent(getApplicationContext(), "gourmet_event","gourmet_sub_comment_p");
                } else if (response.result == Results.NotConnected){
                    ToastUtil.showToastRes(mActivity, R.string.not_network);
                }else {
                    ToastUtil.showToast(mActivity, "评论删除失败");
                }
                break;

            case 150: // deletePost
                // A deleted post triggers a full reload from the first page rather than removing a
                // single row.
                if (response.result == Results.Success) {
                    refreshPosts();
                    ToastUtil.showToast(mActivity, "删除成功");
                } else if (response.result == Results.NotConnected){
                    ToastUtil.showToastRes(mActivity, R.string.not_network);
                }
                break;

            case 152: // reportPost
                if (response.result == Results.Success) {
                    ToastUtil.showToast(mActivity, "举报成功");
                } else {
                    ToastUtil.showToast(mActivity, "举报失败");
                }
                break;
        }
    }

    // ---------------------------------------------------------Extra
    // methods-----------------------------------------------------
    public void refreshPosts() {
        // Resets to the first page and clears the city id lists so the feed starts over, then
        // marks the fragment initialized and loads.
        if (topIds != null) {
            topIds.clear();
        }
        if (lookIdFilter != null) {
            lookIdFilter.clear();
        }
        pageNumber = FIRST_PAGE;
        markInitialized();
        loadData();
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(-100);
        }
    }

    public void filterByTag(final String tag) {
        // Switches this fragment to tag search in place. The refresh and load-more listeners
        // installed for the original type in onActivityCreated stay as they were.
        postType = TYPE_TAG;
        tagName = tag;
        pageNumber = FIRST_PAGE;
        markInitialized();
        loadData();
    }

    public void filterBySign(final String sign) {
        postType = TYPE_SIGN;
        signName = sign;
        pageNumber = FIRST_PAGE;
        markInitialized();
        loadData();
    }

    // Reward the post with the specified id
    public void rewardPost(UUID postId, double amount) {
        // Sends the reward only when the activity's default pay mode is in the global pay-mode
        // list; otherwise it opens the pay-mode screen. The resend paths read rewardPostId and
        // rewardAmount rather than these arguments, so those fields must hold the same post and
        // amount.
        payModeId = mActivity.getDefaultPayMode();
        boolean payOK = false;
        if (VAAppAplication.payModeList != null && VAAppAplication.payModeList.size() > 0){
            for(VAPayMode p:VAAppAplication.payModeList){
                if (p.getPayModeId() == payModeId) {
                    payOK = true;
                    break;
                }
            }
        }
        if(payOK){
            requestReward(postId, amount, rewardPosition);
        }
        else {
            openPayMode();
        }
    }
    public void openPayMode(){
        // The screen is started from the host activity, so its result, with request code 80, goes
        // to the activity rather than to this fragment. The reorder flag brings an existing
        // instance to the front instead of stacking a new one.
        Intent intent = new Intent(getActivity(),PayModeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivityForResult(intent,80);
    }

    // ----------------------------------------------------- Private Methods
    // ----------------------------------------------------- Private Methods
    private void initDefaults() {
        // The start time serves as this instance's id for matching event-bus events.
        pageId = System.currentTimeMillis();

        // Title bar height is 40 dp converted to pixels plus the action bar size dimension.
        titleBarHeight = DensityUtil.dip2px(40)
                + getResources().getDimensionPixelOffset(R.dimen.actionBarSize);
        coinSize = mActivity.getResources().getDimensionPixelSize(R.dimen.VDP_56);

        payModeId = mActivity.getDefaultPayMode();

        // Post images skip the memory cache and use the disk cache, and decode as RGB_565 at two
        // bytes per pixel instead of four. User icons below are also cached in memory.
        postImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.food_empty_bg_advert) //设置图片在加载期间显示的图片
                .showImageForEmptyUri(R.drawable.food_empty_bg_advert) //设置图片Uri为空或是错误时显示的图片
                .showImageOnFail(R.drawable.food_empty_bg_error)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(false) //是否緩存都內存中
                .cacheOnDisk(true) //是否緩存到sd卡上
                .considerExifParams(false) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer())
                .displayer(new FadeInBitmapDisplayer(1000))
                .build();
        userIconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_def) //设置图片在加载期间显示的图片
                .showImageForEmptyUri(R.drawable.user_def) //设置图片Uri为空或是错误时显示的图片
                .showImageOnFail(R.drawable.user_def) //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) //是否緩存都內存中
                .cacheOnDisk(true) //是否緩存到sd卡上
                .considerExifParams(false) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer())
                .build();

        // Requires the host activity to be a BaseActivity.
        defaultIconOptions = ((BaseActivity) getActivity()).getDisplayImageOptions(
                R.drawable.default_icon_list, true, 360);

        praiseInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.praise_in);
        praiseOutLeftAnim = AnimationUtils.loadAnimation(mActivity, R.anim.praise_out_left);
        praiseOutRightAnim = AnimationUtils.loadAnimation(mActivity, R.anim.praise_out_right);

        // The loading hint stays until onFinish hides it or onPostsLoaded hides the hint view.
        mHintView.showLoading();
        markInitialized();
    }

    private void initPullMode() {
        // Each list mode gets its own refresh listener. Profile and detail screens cannot be
        // pulled to refresh.
        switch (postType) {
            case TYPE_FIND:
                postList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                postList
                        .setOnRefreshListener(new FoodPostListFindRefreshListener(FoodPostListFragment.this));
                break;
            case TYPE_ATTENTION:
                postList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                postList
                        .setOnRefreshListener(new FoodPostListAttentionRefreshListener(FoodPostListFragment.this));
                break;

            case TYPE_USER_PROFILE:
                // 将其设置为不可上拉刷新
                postList.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case TYPE_POST_DETAIL:
                postList.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            default:
                postList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                postList.setOnRefreshListener(new FoodPostListPullRefreshListener(FoodPostListFragment.this));
                break;
        }
    }

    private void initLoadMore() {
        // A single-post detail has no load-more listener; every other mode loads its next page
        // when the last item becomes visible.
        switch (postType) {
            case TYPE_FIND:
                postList.setOnLastItemVisibleListener(new FoodPostListFindLoadMoreListener(
                        FoodPostListFragment.this));
                break;
            case TYPE_ATTENTION:
                postList.setOnLastItemVisibleListener(new FoodPostListAttentionLoadMoreListener(
                        FoodPostListFragment.this));
                break;

            case TYPE_POST_DETAIL:
                break;

            default:
                postList.setOnLastItemVisibleListener(new FoodPostListLoadMoreListener(FoodPostListFragment.this));
                break;
        }
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new FoodPostShowcaseScrollListener(FoodPostListFragment.this));
    }

    private void onDetailLoaded(FoodPostDetailsResponse details) {
        // The detail becomes a one-item page with rowsCount 1, so onPostsLoaded builds the
        // adapter, sets hasMore to false and, for this type, adds no footer.
        FindFoodPostDetail postDetail = new FindFoodPostDetail();
        if ("00000000-0000-0000-0000-000000000000".equals(details.foodPostId.toString())) {
            postDetail.foodPostId = UUID.fromString("00000000-0000-0000-0000-000000000000");
        } else {
            postDetail.foodPostId = details.foodPostId;
            postDetail.foodUserID = details.foodUserID;
            postDetail.customerImage = details.customerImage;
            postDetail.userName = details.userName;
            postDetail.createDateTime = details.createDateTime;
            postDetail.userPhoneType = details.userPhoneType;
            postDetail.imageUrl = details.imageUrl;
            postDetail.content = details.content;
            postDetail.dishType = details.dishType;
            postDetail.praiseState = details.praiseState;
            postDetail.foodPostSignItems = details.foodPostSigns;
            postDetail.foodPostCityID = details.cityID;
            postDetail.commentCount = details.commentCount;
            postDetail.foodPostComments = details.foodPostComments;
            postDetail.heat = details.heat;
            postDetail.isShowAttention = details.isShowAttention;
            postDetail.isCollection = details.isCollection;
            postDetail.isShowAccusation = details.isShowAccusation;
            postDetail.isv = details.isv;
            postDetail.ratioScore = details.ratioScore;
            postDetail.tasteScore = details.tasteScore;
            postDetail.isReward = details.isReward;
        }

        PagedResult<FindFoodPostDetail> details2 = new PagedResult<>();
        details2.rowsCount = 1;
        details2.list = new ArrayList<>();
        details2.list.add(postDetail);

        onPostsLoaded(details2);
    }

    private void markInitialized() {
        initialized = true;
    }

    // 跳转发现好友
    final void openFindFriend() {
        Intent findFriendIntent = new Intent(getActivity(), FindFriendActivity.class);
        findFriendIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(findFriendIntent, AnimDirection.Left);
    }

    // 提示信息
    final void showPushSettingDialog() {
        // A single-button notice that the user cannot close by tapping outside or with back; its
        // button closes it.
        CustomDialog pushNoticeDialog = new CustomDialog.Builder(mActivity,
                R.layout.extra_dialog_one_btn).setMessage("您可以在'我的'->'设置'中开启推送设置")
                .setPositiveButton("确定", new FoodPostListDismissDialogListener(FoodPostListFragment.this)).create();
        pushNoticeDialog.setCancelable(false);
        pushNoticeDialog.setCanceledOnTouchOutside(false);
        pushNoticeDialog.show();

    }

    View createSignView(FoodPostSignItem foodPostSignItem) {
        // Builds a clickable tag chip for one sign item, and its click is handled with that item.
        TextView signTextView = new TextView(getActivity());

        signTextView.setText(foodPostSignItem.signName);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, which spaces consecutive chips in a row.
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.VDP_8), 0);
        signTextView.setLayoutParams(layoutParams);
        signTextView.setGravity(Gravity.CENTER_VERTICAL);

        signTextView.setTextColor(getResources().getColor(R.color.text_888));

        int padding = getResources().getDimensionPixelOffset(R.dimen.VDP_5);
        signTextView.setPadding(padding, padding, padding, padding);

        signTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.DIMEN_20PX));

        signTextView.setBackgroundResource(R.drawable.selector_food_tag_bg);

        signTextView.setOnClickListener(new FoodPostSignItemSearchListener(
                FoodPostListFragment.this, foodPostSignItem));

        return signTextView;
    }

    private double addTasteSign(int tasteScore, double offsetX, double offsetY,
                              DragFramLayout dragLayout) {
        FoodPostSignItem tasteItem;
        // A score of -1 adds no label and returns offsetY unchanged. Scores 0 to 5 append a word
        // to the prefix; any other score keeps just the prefix. Each placed label moves the next
        // one up by 0.079.
        if (tasteScore != -1) {
            tasteItem = new FoodPostSignItem();
            tasteItem.signType = SignTypes.Taste;
            tasteItem.coordinateX = offsetX;
            tasteItem.coordinateY = offsetY;

            tasteItem.signName = "口味";
            switch (tasteScore) {
                case 0:
                    tasteItem.signName += "毒药";
                    break;
                case 1:
                    tasteItem.signName += "超难吃";
                    break;
                case 2:
                    tasteItem.signName += "难吃";
                    break;
                case 3:
                    tasteItem.signName += "一般";
                    break;
                case 4:
                    tasteItem.signName += "好吃";
                    break;
                case 5:
                    tasteItem.signName += "超好吃";
                    break;
            }
            dragLayout.addSignLabel(tasteItem, R.drawable.tag_taste, false,
                    new FoodPostSignTypeClickListener(FoodPostListFragment.this, tasteItem));
            offsetY -= 0.079;
        }
        return offsetY;
    }

    private double addRatioSign(int ratioScore, double offsetX, double offsetY,
                              DragFramLayout dragLayout) {
        FoodPostSignItem ratioItem;
        // Same scheme as the taste label, -1 meaning no label and 0 to 5 selecting the word, with
        // its own icon and click listener.
        if (ratioScore != -1) {
            ratioItem = new FoodPostSignItem();
            ratioItem.signType = SignTypes.Ratio;
            ratioItem.coordinateX = offsetX;
            ratioItem.coordinateY = offsetY;
            ratioItem.signName = "性价比";
            switch (ratioScore) {
                case 0:
                    ratioItem.signName += "抢劫";
                    break;
                case 1:
                    ratioItem.signName += "超低";
                    break;
                case 2:
                    ratioItem.signName += "低";
                    break;
                case 3:
                    ratioItem.signName += "一般";
                    break;
                case 4:
                    ratioItem.signName += "高";
                    break;
                case 5:
                    ratioItem.signName += "超高";
                    break;
            }
            dragLayout.addSignLabel(ratioItem, R.drawable.tag_ratio, false, new FoodPostDishSignClickListener(
                    FoodPostListFragment.this, ratioItem));
            offsetY -= 0.079;
        }
        return offsetY;
    }

    private double addDishSign(List<FoodPostSignItem> signItems, double offsetX, double offsetY,
                             DragFramLayout dragLayout) {
        // Only the first Dish item is placed, and the loop stops there; addShopSign below does the
        // same for the first Shop item.
        if (CollectionUtil.isNotEmpty(signItems)) {
            for (FoodPostSignItem signItem : signItems) {
                if (signItem.signType == SignTypes.Dish) {
                    signItem.coordinateX = offsetX;
                    signItem.coordinateY = offsetY;
                    dragLayout.addSignLabel(signItem, R.drawable.tag_food, false, new FoodPostTagSignClickListener(
                            FoodPostListFragment.this, signItem));
                    offsetY -= 0.079;
                    break;
                }
            }
        }
        return offsetY;
    }

    private double addShopSign(List<FoodPostSignItem> signItems, double offsetX, double offsetY,
                             DragFramLayout dragLayout) {
        if (CollectionUtil.isNotEmpty(signItems)) {
            for (FoodPostSignItem signItem : signItems) {
                if (signItem.signType == SignTypes.Shop) {
                    signItem.coordinateX = offsetX;
                    signItem.coordinateY = offsetY;
                    dragLayout.addSignLabel(signItem, R.drawable.tag_shop, false, new FoodPostShopSignClickListener(
                            FoodPostListFragment.this, signItem));
                    offsetY -= 0.079;
                    break;
                }
            }
        }
        return offsetY;
    }

    // 绘制签名信息到图片
    void addSignLabels(FindFoodPostDetail postDetail, DragFramLayout dragLayout) {

        // Labels stack upward from 0.91 in the order shop, dish, ratio, taste. With all four
        // present they sit at 0.91, 0.831, 0.752 and 0.673, all at x 0.035; any missing label lets
        // the next take its place.
        double topOffsetY = 0.91d;
        double offsetX = 0.035d;

        topOffsetY = addShopSign(postDetail.foodPostSignItems, offsetX, topOffsetY, dragLayout);
        topOffsetY = addDishSign(postDetail.foodPostSignItems, offsetX, topOffsetY, dragLayout);
        topOffsetY = addRatioSign(postDetail.ratioScore, offsetX, topOffsetY, dragLayout);
        topOffsetY = addTasteSign(postDetail.tasteScore, offsetX, topOffsetY, dragLayout);
    }
    
    void addCommentCountView(int commentCount, LinearLayout layout, UUID postId) {
        TextView allComments = new TextView(getActivity());
        allComments.setId(0);

        SpannableString ss = new SpannableString("所有" + commentCount + "条评论");
        // The whole text is one clickable span that opens the comment page for postId, so any tap
        // on the line counts.
        ColorClickableSpan clickableSpan = new ColorClickableSpan(null,
                getResources().getColor(R.color.text_A4), getResources()
                .getColor(R.color.comment_bg_e6), new FoodPostCommentOpenListener(
                FoodPostListFragment.this, postId));
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allComments.setMovementMethod(new SpanLinkMovementMethod());

        allComments.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.DIMEN_24PX));
        allComments.setText(ss);
        
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.VDP_10), 0,
                getResources().getDimensionPixelOffset(R.dimen.VDP_5));
        allComments.setLayoutParams(tvParams);
        layout.addView(allComments);
    }
    
    void addCommentView(FindFoodPostDetail foodPost, int position, FoodPostComment comment, LinearLayout layout) {
        LinearLayout linear = new LinearLayout(getActivity());
        TextView tv = new TextView(getActivity());

        String userName = TextUtils.isEmpty(comment.userName) ? "" : comment.userName;
        String repliedUserName = TextUtils.isEmpty(comment.targetCommentName) ? ""
                : comment.targetCommentName;

        // With userName "ab", reply name "cd" and content "hi", the text is "ab:@cd hi". The name
        // span covers 0 to 3 ("ab:"), the reply span 3 to 6 ("@cd"), and the content span 6 to 9
        // (" hi").
        SpannableString ss = new SpannableString(userName
                + ":"
                + (TextUtils.isEmpty(repliedUserName) ? "" : "@" + repliedUserName)
                + " " + comment.content);

        int start;

        if (!TextUtils.isEmpty(userName)) {
            start = userName.length();
            ColorClickableSpan clickableSpan = new ColorClickableSpan(null,
                    getResources().getColor(R.color.replay_red), getResources()
                    .getColor(R.color.comment_bg_e6), new FoodPostCommentUserClickListener(
                    FoodPostListFragment.this, comment));
            ss.setSpan(clickableSpan, 0, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + 1;
        } else {
            start = 0;
        }

        if (!TextUtils.isEmpty(repliedUserName)) {
            ColorClickableSpan clickableSpan = new ColorClickableSpan(null,
                    getResources().getColor(R.color.replay_red), getResources()
                    .getColor(R.color.comment_bg_e6), new FoodPostReplyUserClickListener(
                    FoodPostListFragment.this, comment));
            ss.setSpan(clickableSpan, start, start + 1 + repliedUserName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = start + 1 + repliedUserName.length();
        }

        // The content span gets the row container so its press shows on the whole row; its click
        // passes the comment, post and position to the delete listener.
        ColorClickableSpan clickableSpan = new ColorClickableSpan(linear, getResources()
                .getColor(R.color._8c8c8c), getResources().getColor(R.color.comment_bg_e6),
                new FoodPostCommentDeleteListener(FoodPostListFragment.this, comment, foodPost,
                        position));
        ss.setSpan(clickableSpan, start, start + comment.content.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.DIMEN_24PX));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.VDP_3));
        linear.setLayoutParams(tvParams);
        tv.setLayoutParams(tvParams);
        tv.setMovementMethod(new SpanLinkMovementMethod());
        tv.setTextColor(getResources().getColor(R.color._8c8c8c));
        tv.setLineSpacing(0, 1.3f);
        // The text mirrors the row's pressed state, so the highlight covers the full line.
        tv.setDuplicateParentStateEnabled(true);
        linear.addView(tv);

        layout.addView(linear);
    }

    // 分享按钮
    private void sharePost(FindFoodPostDetail post) {
        // Requires shareHelper to exist; the share event handler creates it before calling this.
        // The dialog is built once and rebound to each post.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mActivity, R.layout.popupwindow_share_layout);
        }
        shareDialog.bindShareData(shareHelper, post.foodPostId, pageId);
        String shareTitle = "";
        if(!TextUtils.isEmpty(post.content)){
            shareTitle = post.content;
        }else {
            shareTitle = " ";
        }
        // Titles longer than 25 characters are cut to their first 24, so content of 30 characters
        // shares 24 of them. Empty content becomes a single space.
        int shorttitlelength = 25;
        int sharelength = shareTitle.length() > shorttitlelength ? shorttitlelength - 1 : shareTitle.length();
        shareTitle = shareTitle.substring(0,sharelength);

        if(StringUtils.isEmpty(shareTitle)){
            shareTitle = " ";
        }
        shareHelper.setShareInfo(shareTitle, shareTitle, post.imageUrl);
        shareDialog.show();
    }

    final void onRewardSuccess() {
        umengEvent(getApplicationContext(), "gourmet_event","gourmet_reward_p");
        
        String userImageString = "";
        String userNameString = "";
        // Heat grows by the reward factor once per started step of the impact factor, counted in
        // hundredths of the reward. With factor 20, a reward of 0.5 gives 50 / 20 = 2.5, rounded
        // up to 3 steps. A zero product falls back to one factor, but heat changes only when
        // rewardAmount is positive.
        int heath = hotValue.addRewardHotImpactFactor;
        int incHaet = hotValue.addRewardHotFactor;
        for (int i = 0; i < foodPosts.size(); i++) {
            if(foodPosts.get(i).foodPostId.equals(rewardPostId)){
                userImageString = foodPosts.get(i).customerImage;
                userNameString = foodPosts.get(i).userName;
                int tmpHaet = (int) Math.ceil(rewardAmount * 100 / heath);
                incHaet = tmpHaet * incHaet;
                if(incHaet == 0){
                    incHaet = hotValue.addRewardHotFactor;
                }
                    if (rewardAmount > 0.0) {
                        double oldHaet = foodPosts.get(i).heat;
                        foodPosts.get(i).heat = oldHaet + incHaet;
                        adapter.notifyDataSetChanged();
                    }

                break;
            }
        }

        if (!NewUserTaskHelper.showAwardPopup(mActivity, NewUserTaskTypes.Reward, rewardAmount,
                userImageString, userNameString)) {

            if (rewardDialog == null) {
                rewardDialog = new RewardDialog(getActivity(),
                        R.layout.popupwindow_award_post, Gravity.CENTER);
            }
            rewardDialog.showReward(rewardAmount, userImageString, userNameString);
            rewardDialog.showWithAnimation(R.style.DialogAnimation);
        }

        // rewardPosition is an adapter position that includes headers, so subtracting
        // getHeaderCount gives the data index. The default -1 gives a negative index and skips
        // this step.
        int dataPosition = rewardPosition - adapter.getHeaderCount();
        if (dataPosition >= 0 && foodPosts.get(dataPosition) != null
                && !foodPosts.get(dataPosition).isReward) {
            foodPosts.get(dataPosition).isReward = true;
            adapter.notifyDataSetChanged();
        }

        // Clearing the pending reward stops later resends and makes the TextFlag handler ignore
        // further payment results.
        rewardPostId = null;
        rewardAmount = 0;
        rewardPosition = -1;
    }

    final void openUserPage(UUID userId) {
        // The current user's own id opens the main tab screen on the user tab. Anyone else opens a
        // profile screen with the "user_id" and PostType 8 keys that readArguments reads for
        // TYPE_USER_PROFILE.
        if (userId.equals(VAAppAplication.mCacheData.getUserId())) {
            Intent toUserPostIntent = new Intent(getActivity(), MainContentTabActivity.class);
            toUserPostIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
            startActivity(toUserPostIntent);
        } else {
            Intent toUser = new Intent(getActivity(), OtherUserActivity.class);
            toUser.putExtra("user_id", userId);
            toUser.putExtra("PostType", TYPE_USER_PROFILE);
            startActivity(toUser, AnimDirection.Left);
        }
    }

    void openCommentPage(UUID postId, FoodPostComment comment) {
        // Does nothing before initialization or for a guest; checkLogin starts the login flow in
        // that case. The reply fields are added only when answering a specific comment.
        if (!initialized) {
            return;
        }
        if (!checkLogin(postId)) {
            return;
        }
        Intent commentIntent = new Intent(getActivity(), PostCommentActivity.class);
        commentIntent.putExtra("post_id", postId);
        commentIntent.putExtra("pageId", pageId);
        if (comment != null) {
            commentIntent.putExtra("target_reply_user_id", comment.userID);
            commentIntent.putExtra("target_reply_user_name", comment.userName);
            commentIntent.putExtra("target_reply_comment_id", comment.commentID);
        }
        startActivity(commentIntent, AnimDirection.Bottom);

    }

    private void confirmDeletePost(UUID postId, int position) {
        // Deletion runs only from the confirm button, whose listener carries the post id and
        // position.
        Dialog saveDialog = new CustomDialog.Builder(getActivity(), R.layout.extra_dialog_two_btn)
                .setMessage(getResources().getString(R.string.delete_post_confirm))
                .setNegativeButton(getResources().getString(R.string.app_cancel),
                        new CancelClickListener(FoodPostListFragment.this))
                .setPositiveButton(getResources().getString(R.string.app_ok),
                        new FoodPostDeleteClickListener(FoodPostListFragment.this, postId, position)).create();
        saveDialog.setCancelable(true);
        saveDialog.setCanceledOnTouchOutside(true);
        saveDialog.show();
    }

    void togglePraise(FindFoodPostDetail model, int position, View view, Object extra) {
        // extra must be the row's heat TextView or null, and view the praise ImageView or null.
        // Count, heat and state change here before the server replies, and heat is hidden whenever
        // it equals 0.
        TextView heatView = (TextView) extra;
        ImageView button = (ImageView) view;
        boolean noPraised = model.praiseState == PraiseStates.UnPraised;
        if (noPraised) {
            umengEvent(getApplicationContext(), "gourmet_event","gourmet_praise_p");
            if (button != null) {
                button.setImageResource(R.drawable.selector_praised);
            }
            model.praiseCount++;
            model.heat = model.heat + hotValue.addPraiseHotFactor;
            model.praiseState = PraiseStates.Praised;

            if (heatView != null) {
                heatView.setVisibility((model.heat != 0d) ? View.VISIBLE :  View.GONE);
                heatView.setText(VADataFormat.format("", model.heat) + "热度");
            }
            playPraiseAnimation(true);
            praisePost(model, position);
        } else {
            umengEvent(getApplicationContext(), "gourmet_event","gourmet_sub_praise_p");
            if (button != null) {
                button.setImageResource(R.drawable.selector_not_praise);
            }
            model.praiseCount--;
            model.heat = model.heat  - hotValue.addPraiseHotFactor;
            model.praiseState = PraiseStates.UnPraised;
            if (heatView != null) {
                heatView.setVisibility((model.heat != 0d) ? View.VISIBLE :  View.GONE);
                heatView.setText(VADataFormat.format("", model.heat) + "热度");
            }
            playPraiseAnimation(false);
            cancelPraise(model, position);
        }
    }

    void playPraiseAnimation(boolean show) {
        // Running animations are cleared first so that rapid taps restart them. Praising raises
        // one coin image; unpraising sends two halves left and right.
        playPraiseSound();
        animPraise.clearAnimation();
        animPraiseLeft.clearAnimation();
        animPraiseRight.clearAnimation();

        if (show) {
            animatePraiseIn();
        } else {
            animatePraiseLeft();
            animatePraiseRight();
        }
    }

    private void animatePraiseIn() {
        int[] rvPos = new int[2];
        recyclerView.getLocationOnScreen(rvPos);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animPraise.getLayoutParams();
        // The coin is centred on the tap with its bottom at the tap point. For a tap at (300,
        // 800), the list at (0, 200) and a 100 px coin, the margins are 250 and 500.
        lp.setMargins(praiseX - rvPos[0] - coinSize / 2, praiseY - rvPos[1] - coinSize, 0, 0);
        animPraise.setLayoutParams(lp);

        animPraise.setVisibility(View.VISIBLE);
        praiseInAnim.reset();
        praiseInAnim.setFillAfter(true);
        animPraise.startAnimation(praiseInAnim);
        praiseInAnim.setAnimationListener(new PraiseInAnimationListener(FoodPostListFragment.this));
    }

    private void animatePraiseLeft() {
        int[] rvPos = new int[2];
        recyclerView.getLocationOnScreen(rvPos);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animPraiseLeft.getLayoutParams();
        lp.setMargins(praiseX - rvPos[0] - coinSize / 2, praiseY - rvPos[1] - coinSize, 0, 0);
        animPraiseLeft.setLayoutParams(lp);

        animPraiseLeft.setVisibility(View.VISIBLE);
        praiseOutLeftAnim.reset();
        praiseOutLeftAnim.setFillAfter(true);
        animPraiseLeft.startAnimation(praiseOutLeftAnim);
        praiseOutLeftAnim.setAnimationListener(new PraiseOutLeftAnimationListener(FoodPostListFragment.this));
    }

    private void animatePraiseRight() {
        int[] rvPos = new int[2];
        recyclerView.getLocationOnScreen(rvPos);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) animPraiseRight.getLayoutParams();
        // Unlike the left half, this image is not shifted by half the coin size, so its left edge
        // starts at the tap point.
        lp.setMargins(praiseX - rvPos[0], praiseY - rvPos[1] - coinSize, 0, 0);
        animPraiseRight.setLayoutParams(lp);

        animPraiseRight.setVisibility(View.VISIBLE);
        praiseOutRightAnim.reset();
        praiseOutRightAnim.setFillAfter(true);
        animPraiseRight.startAnimation(praiseOutRightAnim);
        praiseOutRightAnim.setAnimationListener(new PraiseOutRightAnimationListener(FoodPostListFragment.this));
    }

    final void playAwardSound() {
        if (awardSoundPool == null) {
            // The pool is created and the sound loaded on first use, then kept for later plays
            // until onDetach releases it.
            awardSoundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
            awardSoundId = awardSoundPool
                    .load(getApplicationContext(), R.raw.award, 1);
        }
        awardStreamId = awardSoundPool.play(awardSoundId, 1.0f, 1.0f, 5, 0, 1.0f);
    }

    private void playPraiseSound() {
        if (praiseSoundPool == null) {
            praiseSoundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
            praiseSoundId = praiseSoundPool
                    .load(getApplicationContext(), R.raw.praise, 1);
        }
        praiseStreamId = praiseSoundPool.play(praiseSoundId, 1.0f, 1.0f, 5, 0, 1.0f);
    }

    // Show the coin rolling animation
    void showCoinAnimation(int y, int x) {
        // create the image view
        ImageView imageView = new ImageView(getApplicationContext());
        // Margins put the coin's top-left at (x, y); the parameters arrive as y first, then x.
        imageView.setImageResource(R.drawable.amin_list_coin);
        final AnimationDrawable frameAnim = (AnimationDrawable) imageView.getDrawable();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(x, y, 0, 0);
        mContentView.addView(imageView, params);

        frameAnim.start();

        // The coin moves 60 dp over 200 ms, driven by the update listener. Its removal is posted
        // 1000 ms later on alipayHandler, after the motion has finished.
        final int moveY = DensityUtil.dip2px(60);
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new FastOutSlowInInterpolator());

        animator.addListener(new FoodPostAnimatorListener(FoodPostListFragment.this, frameAnim, animator));

        animator.addUpdateListener(new AnimationOffsetUpdateListener(FoodPostListFragment.this, imageView, moveY));

        animator.setDuration(200);
        animator.start();

        alipayHandler.postDelayed(new RemoveViewRunnable(FoodPostListFragment.this, imageView), 1000);
    }

    private boolean isLocationFlagSet() {
        // Falls back to a new, empty status object when nothing is cached, so the flag then takes
        // that object's default value.
        NewUserTaskFinishStatusResponse cacheStatus = PrefsUtil
                .getObject(NewUserTaskFinishStatusResponse.class);
        if (cacheStatus == null) {
            cacheStatus = new NewUserTaskFinishStatusResponse();
        }
        return cacheStatus.locationFlag;
    }

    final boolean checkLogin(UUID postId) {
        // Guests are sent to login; the feed passes the post id to the login flow, while other
        // types start a plain login. Returning false tells every caller to stop.
        if (!VAAppAplication.isLogin()) {
            if (postType == TYPE_FIND)
                LoginLauncher.startLoginForFoodPost(mActivity, postId);
            else
                LoginLauncher.startLogin(mActivity);
            return false;
        }
        return true;
    }

    // ----------------------------------------------------- Event Bus
    // ----------------------------------------------------- Event Bus
    @SuppressWarnings("unused")
    // Receive comment record
    public void onEventMainThread(CommentRecord event) {
        // Handles a comment added on the comment page opened from this instance. The comment is
        // inserted at the front of the post's list, and the first match ends the search.
        if (pageId != event.time) {
            return;
        }
        umengEvent(getApplicationContext(), "gourmet_event","gourmet_comment_p");
        for (int i = 0; i < foodPosts.size(); i++) {
            FindFoodPostDetail post = foodPosts.get(i);
            if (event.uuid.equals(post.foodPostId)) {

                post.commentCount += 1;
                if (post.foodPostComments == null) {
                    post.foodPostComments = new ArrayList<>();
                }
                post.foodPostComments.add(0, event.comment);

                int impactFactor = hotValue.addCommentHotImpactFactor;
                // Heat gains the comment factor for the first comment and then each time the count
                // passes a multiple of the impact factor: with factor 5, comments 1, 6 and 11
                // raise heat. This mirrors the rule used when a comment is removed.
                if (post.commentCount == 1) {
                    post.heat = post.heat + hotValue.addCommentHotFactor;
                } else if ((post.commentCount - 1) % impactFactor == 0) {
                    post.heat = post.heat  + hotValue.addCommentHotFactor;
                }

                adapter.notifyDataSetChanged();

                NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.Comment);
                ToastUtil.showToast(mActivity, "评论成功");
                break;
            }
        }
    }

    // Receive comment delete event
    public void onEventMainThread(CommentStamp event) {
        // Finds the post, then the comment with the event's id, removes it, lowers the count and
        // heat by the same rule as the 129 reply, and returns after the first match.
        if (pageId != event.time) {
            return;
        }
        for (int i = 0; i < foodPosts.size(); i++) {
            FindFoodPostDetail post = foodPosts.get(i);
            if (event.uuid.equals(post.foodPostId)) {
                for (int index = 0; index < post.foodPostComments.size(); index++) {
                    if (post.foodPostComments.get(index).commentID.equals(event.comment.commentID)) {

                        post.commentCount = post.commentCount - 1;
                        post.foodPostComments.remove(index);

                        int impactFactor = hotValue.addCommentHotImpactFactor;
                        if (post.commentCount == 0) {
                            post.heat = post.heat  - hotValue.addCommentHotFactor ;
                        } else if (post.commentCount % impactFactor == 0) {
                            post.heat = post.heat  - hotValue.addCommentHotFactor ;
                        }

                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    // Receive share record
    public void onEventMainThread(KeyStamp event) {
        // A completed share adds the share factor to the matching post's heat.
        if (pageId != event.time) {
            return;
        }
        umengEvent(getApplicationContext(), "gourmet_event","gourmet_share_p");
        for (int i = 0; i < foodPosts.size(); i++) {
            FindFoodPostDetail post = foodPosts.get(i);
            if (event.key.equals(post.foodPostId)) {
                post.heat += hotValue.addShareHotFactor;
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(mActivity, "分享成功");
                break;
            }
        }
    }

    // Collect / cancel collect a post
    public void onEventMainThread(FlaggedStamp event) {
        // A set flag means the post is already collected, so this removes the collection by post
        // id; otherwise it collects the post.
        if (pageId != event.time) {
            return;
        }
        if (!checkLogin(event.uuid)) {
            return;
        }

        if (event.flag) {
            deleteCollection(event.uuid, true);
        } else {
            collectPost(event.uuid);
        }
    }

    // Share a post
    public void onEventMainThread(PostDetailStamp event) {
        // The share helper is created on the first share and kept, since sharePost needs it.
        if (pageId != event.time) {
            return;
        }
        if (!checkLogin(event.detail.foodPostId)) {
            return;
        }

        if (shareHelper == null) {
            shareHelper = new ShareHelper();
            shareHelper.initialize(mActivity);
        }

        sharePost(event.detail);
    }

    // Report a post
    public void onEventMainThread(IdStamp event) {
        if (pageId != event.time) {
            return;
        }
        if (!checkLogin(event.uuid)) {
            return;
        }

        umengEvent(getApplicationContext(), "gourmet_event","gourmet_accused_p");
        reportPost(event.uuid);
    }

    // Delete a post
    public void onEventMainThread(UuidStamp event) {
        if (pageId != event.time) {
            return;
        }
        if (!checkLogin(event.uuid)) {
            return;
        }

        // The event's time, which already matched pageId, is passed as the position.
        confirmDeletePost(event.uuid, (int) event.time);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CountHolder event) {
        // Takes the pay mode chosen on the pay-mode screen and sends the pending reward again
        // while an amount is pending. This handler does not check pageId.
        payModeId = event.count;
        if(rewardAmount>0.0)
        requestReward(rewardPostId, rewardAmount, rewardPosition);
    }
    
    // Receive reward payment result
    @SuppressWarnings("unused")
    public void onEventMainThread(TextFlag event) {
        // Acts only while a reward is pending. Success runs onRewardSuccess; failure toasts and
        // reopens the pay-mode screen.
        if (rewardPostId != null) {
            if (event.flag) {
                onRewardSuccess();
            } else {
                ToastUtil.showToast(getActivity(), "打赏失败");
                openPayMode();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SignalTheta event) {
        // Only the city feed reloads on this event.
        if (postType == TYPE_FIND) {
            refreshPosts();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UuidHolder event) {
        // refreshPosts runs loadData at once, so a feed's city request consumes this id; it is
        // then reset so later loads do not send it.
        loginPrePostId = event.uuid;
        refreshPosts();
        loginPrePostId = UUID.fromString("00000000-0000-0000-0000-000000000000");
    }
}
