/*
 * Shows the paged comments of one food post, whose id and related values come from the hosting
 * activity's intent extras. onActivityCreated reads them and requests page 1. onFinish handles
 * both the list reply (task 113) and the delete reply (task 129), and these share page, comments
 * and adapter. A delete goes from showDeleteConfirmDialog to deleteComment, and on success it
 * posts a CommentStamp on EventBus before removing the row. A CommentPostedEvent reloads the list
 * from page 1.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;
import va.dish.enums.NewUserTaskTypes;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostCommentListRequest;
import va.dish.mesage.FoodPostCommentListResponse;
import va.dish.mesage.FoodPostDelCommentRequest;
import va.dish.procimg.FoodPostComment;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.CommentPostedEvent;
import va.order.event.CommentStamp;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OtherUserActivity;
import va.order.ui.popup.NewUserTaskHelper;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;
import va.order.util.MainTabController;

public class CommentListFragment extends BaseFragment implements VolleyListener {

   PullToRefreshRecyclerView pullRefreshView;
   private BaseRecyclerViewAdapter<FoodPostComment> adapter;
   private RecyclerView recyclerView;
   private UUID postId;
   int page = 1;
   boolean hasMoreData;

   DisplayImageOptions imageOptions;
   UUID findPostId = UUID.fromString("00000000-0000-0000-0000-000000000000");

   private List<FoodPostComment> comments = new ArrayList<>();
   /**
    * Stays 0 unless the intent carries "pageId"; it is only passed on in the CommentStamp sent
    * after a delete.
    */
   private long pageId;

   @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The extras must be read first, because requestComments sends postId, which is null until
      // then.
      readIntentExtras();
      requestComments();
   }

   private void readIntentExtras() {
      Bundle extras = mActivity.getIntent().getExtras();
      // Assumes the intent has extras; if "post_id" is missing, postId stays null and the request
      // carries a null post id.
      postId = (UUID) extras.get("post_id");
      if (extras.containsKey("findpostId")) {
         findPostId = (UUID) extras.get("findpostId");
      }
      if (extras.containsKey("pageId")) {
         pageId = extras.getLong("pageId");
      }
   }

   @Override public int getLayoutResource() {
      return R.layout.fragment_comment_list;
   }

   @Override public void initView(LayoutInflater inflater) {
      pullRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.rv_comments);
      recyclerView = pullRefreshView.getRecyclerView();
      pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      pullRefreshView.setOnLastItemVisibleListener(new CommentLoadMoreListener(this));
      pullRefreshView.setOnRefreshListener(new CommentRefreshListener(this));
      recyclerView.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
      recyclerView.setLayoutManager(linearLayoutManager);
      imageOptions = mActivity.getDisplayImageOptions(R.drawable.default_icon_list, true, 360);
      mHintView.showLoading();
   }

   /**
    * Ten comments per page for the current page number; the reply is handled in onFinish's
    * task-113 branch.
    */
   final void requestComments() {
      FoodPostCommentListRequest request = new FoodPostCommentListRequest();
      request.foodPostId = postId;
      request.pageSize = 10;
      request.pageNumber = page;
      VolleyClient.post(request, this);
   }

   /**
    * The comment and its position come back with the reply as mExtras and mPositon, so the
    * task-129 branch removes that exact object and row.
    */
   void deleteComment(FoodPostComment comment, int pos) {
      mHintView.showLoading();
      FoodPostDelCommentRequest request = new FoodPostDelCommentRequest();
      request.commentID = comment.commentID;
      VolleyClient.post(request, this, 3, comment, pos);
   }

   /**
    * A new adapter is built for each first page; later pages only notify the current one.
    */
   private void setupCommentAdapter(List<FoodPostComment> comments) {
      adapter = new CommentAdapter(this, comments, createCommentBinder(),
         R.layout.item_post_comment);
      pullRefreshView.setAdapter(adapter);
   }

   public BaseRecyclerViewAdapter.OnItemClickListener<FoodPostComment> createCommentBinder() {
      return new CommentItemActionListener(this);
   }

   /**
    * Success means an empty but successful list; the three cases differ only in retry listener,
    * image and text.
    */
   private void showEmptyHint(Results result) {
      switch (result) {
         case Success:
            mHintView.showEmpty(new CommentRetryListenerOne(this));
            mHintView.setEmptyImageResource(R.drawable.default_empty);
            mHintView.setEmptyText("暂无数据！");
            break;
         case NotConnected:
            mHintView.showEmpty(new CommentRetryListenerTwo(this));
            mHintView.setEmptyImageResource(R.drawable.def_net);
            mHintView.setEmptyText("请连接网络后再尝试！");
            break;
         default:
            mHintView.showEmpty(new CommentRetryListenerThree(this));
            mHintView.setEmptyImageResource(R.drawable.default_empty);
            mHintView.setEmptyText("数据加载失败！");
            break;
      }
   }

   /**
    * Handles both list and delete replies; the context check follows hideLoading, so the spinner
    * is cleared either way.
    */
   @Override public void onFinish(BaseResponse response) {
      mHintView.hideLoading();
      if (!isContextEnable()) return;
      switch (response.taskType) {
         case 113: {
            pullRefreshView.onRefreshComplete();
            pullRefreshView.setBottomLoadingViewVisibility(View.GONE);
            if (response.result == Results.Success && response.content != null) {
               FoodPostCommentListResponse detailResponse =
                  (FoodPostCommentListResponse) response.content;
               // The title reads the row count only when the reply carries foodPostComments; the
               // null check below handles a reply without that block.
               if (detailResponse.foodPostComments != null) {
                  // Example: rowsCount 23 sets the title to "23条评论", which is the server's full
                  // count rather than the number of loaded rows.
                  mContentView.getActionBar()
                     .setTitle(detailResponse.foodPostComments.rowsCount + "条评论");
               }
               if (page == 1) {
                  if (detailResponse.foodPostComments == null || !CollectionUtil.isNotEmpty(
                     detailResponse.foodPostComments.list)) {
                     comments = new ArrayList<>();
                     setupCommentAdapter(comments);
                     showEmptyHint(response.result);
                  } else {
                     comments = detailResponse.foodPostComments.list;
                     setupCommentAdapter(comments);
                  }
               } else {
                  // The start row is the old size plus the header count: with 20 comments, no
                  // header and 10 new ones, rows 20 to 29 are reported.
                  int pos = comments.size();
                  int size = detailResponse.foodPostComments.list.size();
                  comments.addAll(detailResponse.foodPostComments.list);
                  // Positions are offset by the header count; the count given equals the items
                  // appended.
                  adapter.notifyItemRangeInserted(pos + adapter.getHeaderCount(), size);
               }
               // True while rowsCount is above the loaded count, for example 23 rows with 20
               // loaded; a reply without the comment block stops paging.
               hasMoreData = detailResponse.foodPostComments != null
                  && detailResponse.foodPostComments.rowsCount > comments.size();
            } else {
               // A failed first page empties the list in place and rebuilds the adapter before the
               // hint is shown.
               if (page == 1) {
                  if (comments == null) {
                     comments = new ArrayList<>();
                  }
                  comments.clear();
                  setupCommentAdapter(comments);
                  showEmptyHint(response.result);
               } else {
                  // Loaded rows stay and page goes back by one; a Success with null content lands
                  // here with no toast.
                  page--;
                  switch (response.result) {
                     case Success:
                        break;
                     case NotConnected:
                        ToastUtil.showToast(mActivity, "网络异常,请重试");
                        break;
                     default:
                        ToastUtil.showToast(mActivity, "数据加载失败,请重试");
                  }
               }
            }
            break;
         }
         case 129: {
            if (response.result == Results.Success) {
               // The stamp goes out before the local removal and carries pageId, postId and the
               // deleted comment for any EventBus subscriber.
               EventBus.getDefault()
                  .post(new CommentStamp(pageId, postId, (FoodPostComment) response.mExtras));
               comments.remove(response.mExtras);
               // If that was the last comment, page 1 is reloaded, which ends in the empty hint
               // and updates the title count.
               if (comments.size() > 0) {
                  adapter.notifyItemRemoved(response.mPositon);
               } else {
                  page = 1;
                  requestComments();
               }
               ToastUtil.showToast(mActivity, "评论删除成功");
            } else {
               ToastUtil.showToast(mActivity, "评论删除失败");
            }
            break;
         }
      }
   }

   /**
    * EventBus delivers this on the main thread because of the method-name convention. The list
    * reloads from page 1, then the new-user comment task popup is shown.
    */
   public void onEventMainThread(CommentPostedEvent event) {
      page = 1;
      requestComments();
      NewUserTaskHelper.showTaskPopup(mActivity, NewUserTaskTypes.Comment);
   }

   /**
    * userId must not be null; if the current user id is null, the check is false and the
    * other-user screen opens. pendingTab is set before startActivity so that it names the
    * user-setting tab, and REORDER_TO_FRONT brings an existing main activity forward.
    */
   void openUserProfile(UUID userId) {
      UUID currentUserId = VAAppAplication.mCacheData.getUserId();
      if (userId.equals(currentUserId)) {
         Intent intent = new Intent(mActivity, MainContentTabActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         MainTabController.pendingTab = MainTabController.userSettingFragmentName;
         startActivity(intent);
      } else {
         Intent intent = new Intent(mActivity, OtherUserActivity.class);
         intent.putExtra("user_id", userId);
         intent.putExtra("PostType", 8);
         startActivity(intent, BaseActivity.AnimDirection.Left);
      }
   }

   /**
    * Back and an outside tap both dismiss the dialog; only the positive button's listener holds
    * the comment and position to delete.
    */
   void showDeleteConfirmDialog(int position, FoodPostComment comment) {
      Dialog confirm = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_two_btn).setMessage(
         getResources().getString(R.string.delete_comment_confirm))
         .setNegativeButton(getResources().getString(R.string.app_cancel),
            new DialogDismissListener(this))
         .setPositiveButton(getResources().getString(R.string.app_ok),
            new CommentDeleteConfirmListener(this, comment, position))
         .create();
      confirm.setCancelable(true);
      confirm.setCanceledOnTouchOutside(true);
      confirm.show();
   }
}
