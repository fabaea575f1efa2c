/*
 * Keeps one array of two message fragments that both the pager and the action-bar menu read, so
 * the menu acts on the fragment in view. The menu starts hidden and is shown or hidden per page
 * through updatePageActions, which runs on page selection; onAttachFragment swaps restored
 * fragments into the array by their "message" argument.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import va.dish.enums.PostMessageTypes;
import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.UserMessageListFragment;
import app.order.ui.uikit.ActionbarFrameLayout;
import va.order.ui.dialog.MessageMenuDialog;
import va.order.util.CollectionUtil;

/**
 * The user's messages (comments, praise, follows) and the system's, one UserMessageListFragment
 * page each. The action bar's menu (read all, clear) acts on the page shown.
 */
public class MessageCenterActivity extends BaseActivity {
	ViewPager viewPager;
	/**
	 * Built at construction, before onCreate, so onAttachFragment can match restored fragments
	 * against these entries' arguments.
	 */
	private final UserMessageListFragment[] pages = {page(PostMessageTypes.NoDefine), page(PostMessageTypes.System)};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_pager);
		viewPager = findView(R.id.view_pager);
		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages, "我的消息", "系统消息"));
		ActionbarFrameLayout actionBar = mRootView.getActionBar();
		actionBar.showTabs();
		actionBar.addAction(new ActionbarFrameLayout.ActionBarAction("更多") {
			@Override
			public void onActionClick(View view) {
				UserMessageListFragment page = pages[viewPager.getCurrentItem()];
				MessageMenuDialog dialog = new MessageMenuDialog(MessageCenterActivity.this, R.layout.dialog_message_menu);
				dialog.updateReadState(page.startTime, page.isAllShown());
				dialog.show();
			}
		});
		// Hidden until the shown page reports messages through updatePageActions.
		actionBar.setActionVisibility(View.GONE);
		actionBar.getTabs().setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePageActions(position);
			}
		});
		actionBar.getTabs().setViewPager(viewPager);
	}

	/** Shows the menu while the page shown (0 the user's, 1 the system's) has messages. */
	public void updatePageActions(int page) {
		// Calls for a page not in view are ignored, so only the shown page's list decides the
		// menu's visibility.
		if (page == viewPager.getCurrentItem()) {
			mRootView.getActionBar().setActionVisibility(CollectionUtil.isNotEmpty(pages[page].messages) ? View.VISIBLE : View.GONE);
		}
	}

	/** Keeps the pages that the fragment manager restores, so the menu reads the ones shown. */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof UserMessageListFragment && fragment.getArguments() != null) {
			int type = fragment.getArguments().getInt("message");
			for (int i = 0; i < pages.length; i++) {
				// Matching on the "message" int, a restored System fragment replaces the freshly
				// built System entry, so the array holds the fragments the pager shows.
				if (pages[i].getArguments().getInt("message") == type) {
					pages[i] = (UserMessageListFragment) fragment;
				}
			}
		}
	}

	private static UserMessageListFragment page(PostMessageTypes type) {
		UserMessageListFragment fragment = new UserMessageListFragment();
		Bundle args = new Bundle();
		// The type's int value goes into the "message" argument, the key that onAttachFragment
		// matches on.
		args.putInt("message", type.getValue());
		fragment.setArguments(args);
		return fragment;
	}
}
