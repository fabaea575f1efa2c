/*
 * Shows a shop's customer reviews as a paged list, with a header that gives the share of positive,
 * moderate and negative reviews. The shop id comes from the fragment arguments, and the first page
 * is requested once the activity exists. Each task-25 response adds its reviews, records whether
 * more pages exist and moves the page index on. Scrolling to the last row asks for the next page
 * while more remain. The loading flag lets only one page request run at a time, and the ratio
 * header is filled only from the first page.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.order.adapters.BaseListAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.NavigationActivity;
import va.order.ui.popup.ItemPopupMenu;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshListView;
import va.dish.mesage.VAClientSearchShopListReponse;
import va.dish.mesage.VAClientSearchShopListRequest;
import va.dish.mesage.VARestaurantRequest;
import va.dish.mesage.VARestaurantResponse;
import va.dish.mesage.VAUserSetFavoriteShopRequest;
import va.dish.mesage.VAUserSetFavoriteShopResponse;
import va.dish.procimg.EvaluationInfo;
import va.dish.procimg.Evaluationpercent;
import va.dish.procimg.VAIndexList;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.util.AppLogger;
import va.order.util.CollectionUtil;
import va.order.util.LoggerHolder;
import va.order.util.ViewUtil;

/**
 * 商家详情页
 * 评论界面
 */

public class EvaluateFragment extends BaseFragment implements View.OnClickListener, VAResponseListener {
	/**
	 * Shop id read from the arguments; it stays 0 when absent, and then no cached restaurant info
	 * is looked up.
	 */
	private int restaurantId;
	private TextView positiveCommentsView;
	private TextView moderateCommentsView;
	private TextView negativeCommentsView;
	private LinearLayout ratioLayout;
	/**
	 * Percentages from 0 to 100 taken from the first page; they keep their values across later
	 * pages and feed the ratio bar.
	 */
	private float positiveRatio;
	private float moderateRatio;
	private float negativeRatio;
	private Handler handler = new EvaluateHandler(this);
	private ListView commentListView;
	private View headerView;

	private ItemPopupMenu dialog;
	private View emptyView;

	PullToRefreshListView pullToRefreshList;

	private VAIndexList restaurantInfo;

	private int pageTotal;

	private BaseListAdapter<EvaluationInfo> commentAdapter;

	private int pendingRequestId;
	private VARestaurantResponse restaurantResponse;
	List<EvaluationInfo> evaluations = new ArrayList<EvaluationInfo>();

	/**
	 * One-based page to request next; it moves on only after a successful page response.
	 */
	private int pageIndex = 1;
	/**
	 * True while a page request is out; repeated last-item callbacks during that time send
	 * nothing.
	 */
	boolean loading = false;
	/**
	 * Copied from the response's isMore flag; the last-item listener checks it before loading.
	 */
	boolean hasMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {

			// getInt returns 0 when the key is missing, so the positive check below skips the
			// lookup.
			restaurantId = data.getInt("restaurantId");
			if (restaurantId > 0) {
				restaurantInfo = VAAppAplication.getRestaurant(restaurantId);
			}
			AppLogger.logWarn("shopid  ---------------------"+restaurantId);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setupListView uses pullToRefreshList and headerView, so initView must have bound them
		// first; the first page is requested only after the adapter is attached.
		setupListView();
		loadRestaurant();
	}

	private boolean pendingUpdate = false;
	@Override
	public int getLayoutResource() {
		return R.layout.fragment_evaluate;
	}

	@Override
	public void initView(LayoutInflater inflater) {

		mContentView.showContent();

		pullToRefreshList = (PullToRefreshListView)findViewById(R.id.comment_list);
		commentListView = pullToRefreshList.getRefreshableView();

		registerForContextMenu(commentListView);

		// Inflated with the list as parent for its layout params but not attached; setupListView
		// adds it as the list header.
		headerView = inflater.inflate(R.layout.header_evaluate, commentListView, false);
		bindHeaderViews();

		// Inflated against the pull-to-refresh list, then attached to that list's parent so it can
		// stand in for the list when there are no reviews; its clicks go to onClick.
		emptyView = inflater.inflate(R.layout.layout_empty_evaluate, pullToRefreshList, false);
		((ViewGroup) pullToRefreshList.getParent()).addView(emptyView);
		emptyView.setOnClickListener(this);
		pullToRefreshList.setEmptyView(emptyView);

	}

	private void bindHeaderViews() {
		ratioLayout = (LinearLayout) headerView.findViewById(R.id.comment_ratio);
		positiveCommentsView = (TextView) headerView.findViewById(R.id.positive_comments);
		moderateCommentsView = (TextView) headerView.findViewById(R.id.moderate_comments);
		negativeCommentsView = (TextView) headerView.findViewById(R.id.negative_comments);
	}

	private void setupListView() {
		// Pull gestures are off, so further pages load only through the last-item callback below.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// When there are no more pages the callback does nothing, so scrolling to the end
				// of a complete list sends no request.
				if(hasMore)
					loadRestaurant();
			}
		});

		// The header is added before setAdapter, the order that older ListView versions require.
		commentListView.addHeaderView(headerView);
		commentAdapter = new EvaluateAdapter(this, getActivity(),evaluations, R.layout.item_shopdetail_comments);
		commentListView.setAdapter(commentAdapter);

	}


	/**
	 * Requests page pageIndex with ten reviews per page as task 25; the reply comes back through
	 * OnFinished, and calls made while one is outstanding are ignored.
	 */
	final void loadRestaurant()
	{
		if(!loading)
		{
			loading = true;
			VARestaurantRequest req = new VARestaurantRequest();
			req.setShopId(restaurantId);
			req.setPageIndex(pageIndex);
			req.setPageSize(10);
			VolleyHttpClient.httpPost(25, req, VARestaurantResponse.class, this);
		}
	}

	/**
	 * @param positive 正面评论百分比
	 * @param moderate 中立评论百分比
	 * @param negative 负面评论百分比
	 */
	public void updateRatioBar(float positive, float moderate, float negative) {
		// Values are printed as raw floats, so 62.5f shows as "62.5%".
		positiveCommentsView.setText(positive + "%");
		moderateCommentsView.setText(moderate + "%");
		negativeCommentsView.setText(negative + "%");

		// Cleared first so that repeated calls rebuild the bar instead of stacking new segments
		// onto the old ones.
		ratioLayout.removeAllViews();
		// Each non-zero share becomes a zero-width segment whose layout weight is its percentage,
		// so widths follow the ratios: 60, 30 and 10 give 6:3:1 of the bar. Zero shares are
		// skipped, so no empty segment appears.
		if (positive != 0.0f) {
			View view = new View(getActivity());
			ViewUtil.setBackground(view, createCornerDrawable(getResources().getColor(R.color.line_red)));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, positive);
			ratioLayout.addView(view,layoutParams);
		}
		if (moderate != 0.0f) {
			View view = new View(getActivity());
			ViewUtil.setBackground(view, createCornerDrawable(getResources().getColor(R.color.line_orange)));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, moderate);
			ratioLayout.addView(view, layoutParams);
		}
		if (negative != 0.0f) {
			View view = new View(getActivity());
			ViewUtil.setBackground(view, createCornerDrawable(getResources().getColor(R.color.line_gray)));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negative);
			ratioLayout.addView(view, layoutParams);
		}
	}

	/**
	 * Solid fill with a 1 dp corner radius, converted to pixels for the current screen.
	 */
	private GradientDrawable createCornerDrawable(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(DensityUtil.dip2px(getActivity(), 1));
		drawable.setColor(color);
		return drawable;
	}

	/**
	 * Called from OnFinished before pageIndex is incremented, so pageIndex is still 1 while the
	 * first page is bound, and the return below lets only that page set the ratios.
	 */
	private void bindRestaurantData(){
		// Negative shop levels are clamped to 0.
		if(restaurantResponse.shopLevel<0){
			restaurantResponse.shopLevel=0;
		}

		LoggerHolder.logWarn("    "+restaurantResponse.couponDetails.size());

		//评论集合
		if(CollectionUtil.isNotEmpty(restaurantResponse.evaluationList))
		{
			// Reviews pile up across pages in the same list the adapter was built with;
			// onLoadFinished then gets the adapter and the current hasMore.
			evaluations.addAll(restaurantResponse.evaluationList);


			pullToRefreshList.onLoadFinished(commentAdapter, hasMore);

		}

		if(evaluations==null){

			evaluations=new ArrayList<EvaluationInfo>();
			pullToRefreshList.onLoadFinished(commentAdapter, hasMore);
		}



		if(pageIndex > 1) return; //百分率只需要第一页更新

		//百分率

		if (CollectionUtil.isNotEmpty(restaurantResponse.evaluationPercent)) {
			for (Evaluationpercent evaluationpercent :  restaurantResponse.evaluationPercent) {

				// An evaluationValue of 1 maps to positive, 0 to moderate and any other value to
				// negative. percent is a fraction, so 0.75 becomes 75.0, and a later entry with
				// the same value overwrites an earlier one.
				if (evaluationpercent.evaluationValue == 1) { //好评

					positiveRatio = (float) (evaluationpercent.percent * 100);

				} else if (evaluationpercent.evaluationValue == 0) {                                            //中评

					moderateRatio = (float) (evaluationpercent.percent * 100);

				} else  {                                                                                           //差评

					negativeRatio = (float) (evaluationpercent.percent * 100);
				}

				AppLogger.logWarn(evaluationpercent.evaluationValue+"---------------"+evaluationpercent.percent);

			}

			// When all three shares are zero the whole summary section is hidden instead of
			// drawing an empty bar.
			if(positiveRatio==0&&moderateRatio==0&&negativeRatio==0){

				headerView.findViewById(R.id.evaluation_layout).setVisibility(View.GONE);

			}else {
				headerView.findViewById(R.id.evaluation_layout).setVisibility(View.VISIBLE);
				updateRatioBar(positiveRatio, moderateRatio, negativeRatio);
			}
		} else {

			// A first page without percentage data also hides the section.
			headerView.findViewById(R.id.evaluation_layout).setVisibility(View.GONE);

		}



	}


	private void setFavorite(boolean favorite, int id) {
		VAUserSetFavoriteShopRequest req = new VAUserSetFavoriteShopRequest();
		req.setFavorite(favorite);
		req.setShopId(id);
		VolleyHttpClient.httpPost(48, req, VAUserSetFavoriteShopResponse.class, this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_title:
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.shop_location:
			{
				// The navigation screen opens only when the response holds a non-blank address;
				// the coordinates are passed with it.
				if(restaurantResponse == null ||  restaurantResponse.shopAddress == null
						|| TextUtils.isEmpty(restaurantResponse.shopAddress.trim()))
					return;

				Intent intent = new Intent(getActivity(), NavigationActivity.class);

				intent.putExtra("target_address", restaurantResponse.shopAddress);
				intent.putExtra("latitude", restaurantResponse.latitude);
				intent.putExtra("longtitude", restaurantResponse.longitude);
				intent.putExtra("restaurantId", restaurantResponse.shopName);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
			break;
					case R.id.call:

						// A missing or blank number does nothing; otherwise ACTION_DIAL opens the
						// dialer with the number filled in without placing the call.
						if (restaurantResponse == null ||  restaurantResponse.shopTelephone == null
								|| TextUtils.isEmpty(restaurantResponse.shopTelephone.trim()))
							return;
						((BaseActivity)getActivity()).umengEvent(getActivity().getApplicationContext(),"select_event","select_phone_p");
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + restaurantResponse.shopTelephone)));

						break;
			}
	}

	private void searchShop(int shopId){
		VAClientSearchShopListRequest request = new VAClientSearchShopListRequest();
		request.shopId =shopId;
		request.pageSize = 1;
		request.searchKeyWord = "";
		VolleyHttpClient.httpPost(58, request, VAClientSearchShopListReponse.class, this);
	}


	@Override
	public void OnFinished(MsgState ms) {
		// Responses that arrive after the fragment has lost its context are ignored.
		if(isContextEnable()) {
			BaseActivity activity = (BaseActivity) getActivity();

			// The content view's hint is hidden on any response, whatever its task type.
			this.mContentView.getHintView().hide();


			switch (ms.mTaskType) {
				case 25: {
					if (ms.mResult == 1) {
						restaurantResponse = (VARestaurantResponse) ms.mData;
						if (restaurantResponse != null) {
							// hasMore is set before binding so that onLoadFinished receives this
							// page's value.
							hasMore = restaurantResponse.isMore;
							bindRestaurantData();

						}
						// Incremented on any successful result, even when the body is null, so the
						// next request asks for the following page.
						pageIndex++;
					} else {
						ToastUtil.showToast(getActivity(), "网络故障，请稍后重试！");
						// On failure the page number stays, so the same page is requested again.
					}
					// Cleared on both success and failure, so a later last-item callback can send
					// a request again.
					loading = false;
				}
				break;

				// A result code of 1 counts as success, as for task 25; each outcome only shows a
				// toast.
				case 72: {

					if (ms.mResult == 1) {


						ToastUtil.showToast(getActivity(), "举报成功,感谢亲对饭友的支持，么么哒～");
					} else {

						ToastUtil.showToast(getActivity(), "举报失败");

					}
					break;
				}
			default:
				break;
			}
		}

	}


}
