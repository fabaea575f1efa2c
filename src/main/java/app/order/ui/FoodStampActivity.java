/*
 * Shows the user's remaining balance, a year label and two switchable list fragments, one built
 * with PostType TYPE_INCOME and one with TYPE_CONSUME, inside R.id.layout_coupon_container, with
 * an animated indicator line under the two tabs. onCreate binds views, fills the balance and year
 * from the stored user info, restores any saved fragments and then opens the income tab. Tab
 * clicks go through showFragment, which moves the indicator, hides one fragment and shows the
 * other. The year label is the shared state: getSelectedYear parses it for new fragments and for
 * the year picker, and RangeHolder events rewrite it and push the year into attached fragments.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.base.activity.BaseActivity;
import va.order.event.RangeHolder;
import app.order.ui.fragment.FoodStampListFragment;
import va.order.util.PrefsUtil;

public class FoodStampActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * The two values are also the PostType argument handed to each list fragment and the switch
	 * key in showFragment and updateTabs.
	 */
	public static final int TYPE_CONSUME = 1;
	public static final int TYPE_INCOME = 2;
	
	private VAClientUserInfoResponse userInfo;
	private ImageView userIcon;
	private TextView userMoney;
	private TextView timeView;
	private TextView incomeTab;
	private TextView consumeTab;
	
	/**
	 * The indicator moves only between two translationX values: consumePosition marks the income
	 * slot and trackWidth - lineStartOffset - consumePosition the consume slot, so the two mirror
	 * each other; with trackWidth 1000, lineStartOffset 100 and consumePosition 150 they are 150
	 * and 750.
	 */
	View bottomLine;
	int lineStartOffset;//站位块的起始偏移量
	int trackWidth;//总的显示轨迹宽度
	int consumePosition;//消费和入账指示条偏移长度
	
	private FoodStampListFragment incomeFragment;
	private FoodStampListFragment consumeFragment;
	private final ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_food_coupon);
		// initViews must run before loadUserInfo, which writes into the text views that initViews
		// binds.
		initViews();
		
		loadUserInfo();
		// The saved fragments are read back first, so on re-creation the restored income fragment
		// is shown instead of a fresh one.
		if(savedInstanceState != null){
			incomeFragment = (FoodStampListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "incomeFragment");
			consumeFragment = (FoodStampListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "consumeFragment");
		}
		// Restored fragments are reused here; showFragment builds a new one only when its field is
		// still null.
		showFragment(TYPE_INCOME);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		// Only fragments the manager currently holds are saved, so a fragment that was never added
		// is not written to the bundle.
		if(fragments.contains(incomeFragment)){
			getSupportFragmentManager().putFragment(outState, "incomeFragment", incomeFragment);
		}
		if(fragments.contains(consumeFragment)){
			getSupportFragmentManager().putFragment(outState, "consumeFragment", consumeFragment);
		}
		super.onSaveInstanceState(outState);
	}

	private void initViews() {		
		mRootView.getActionBar().setTitle("我的粮票");
		
		final View headerView = findView(R.id.layout_time);
		headerView.setOnClickListener(this);
		userIcon = (ImageView) findView(R.id.user_icon);
		userMoney = (TextView) findView(R.id.user_money);
		timeView = (TextView) findView(R.id.tv_time);
		incomeTab = (TextView) findView(R.id.textView_income);
		incomeTab.setOnClickListener(this);
		consumeTab = (TextView) findView(R.id.textView_consume);
		consumeTab.setOnClickListener(this);
		
		bottomLine = findViewById(R.id.bottom_line);
		// Sets an initial offset of 100 pixels; the global layout listener registered next is
		// called once the indicator has been laid out.
		com.nineoldandroids.view.ViewHelper.setTranslationX(bottomLine, 100.0F);
		bottomLine.getViewTreeObserver().addOnGlobalLayoutListener(new FoodStampLayoutListener(this));
	}
	
	private void loadUserInfo(){
		// With no stored user info both labels stay empty, and getSelectedYear then falls back to
		// the current calendar year.
		userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
		if(userInfo != null){
			userMoney.setText(VADataFormat.formatFull("", userInfo.getMoney19dianRemained()));
			
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			timeView.setText(String.valueOf(year)+"年");
		}
	}
	
	private void updateTabs(int type) {
		switch (type) {
		case TYPE_CONSUME:			
			// Acts only when the line sits in the income slot, so clicking the tab that is already
			// active neither recolours nor re-animates; the TYPE_INCOME case uses the same guard
			// for the other slot.
			if (com.nineoldandroids.view.ViewHelper.getTranslationX(bottomLine) == consumePosition) {
				
				incomeTab.setTextColor(getBaseContext().getResources().getColor(R.color.black));
				consumeTab.setTextColor(getBaseContext().getResources().getColor(R.color.text_significant));
				com.nineoldandroids.view.ViewPropertyAnimator.animate(bottomLine)
						.translationX(trackWidth - lineStartOffset - consumePosition)
						.setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L)
						.start();
			}
			break;
		case TYPE_INCOME:
			if (com.nineoldandroids.view.ViewHelper.getTranslationX(bottomLine) == trackWidth-lineStartOffset-consumePosition) {
				
				incomeTab.setTextColor(getBaseContext().getResources().getColor(R.color.text_significant));
				consumeTab.setTextColor(getBaseContext().getResources().getColor(R.color.black));
				com.nineoldandroids.view.ViewPropertyAnimator.animate(bottomLine).translationX(consumePosition)
						.setDuration(300L).setInterpolator(new FastOutSlowInInterpolator()).start();
			}
			break;
		default:
			break;
		}
	}
	
	private void showFragment(int type)
	{
		// The indicator is handled first; the fragment swap below runs whether or not the line
		// moved.
		updateTabs(type);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (type) {
		case TYPE_CONSUME: {
			// Each fragment is built once with the year shown at that moment; later year changes
			// reach it through setPostYear instead.
			if(consumeFragment == null){
				consumeFragment = new FoodStampListFragment();
				Bundle args = new Bundle();
				args.putInt("PostType", TYPE_CONSUME);
				args.putInt("PostYear", getSelectedYear());
				consumeFragment.setArguments(args);
			}
			if(incomeFragment != null && fragments.contains(incomeFragment)){
				transaction.hide(incomeFragment);
			}
			
			// Adds the fragment on its first display, or when the manager no longer lists it;
			// otherwise it is only unhidden, so its state is kept.
			if (!consumeFragment.isAdded() || !fragments.contains(consumeFragment)) {
				transaction.add(R.id.layout_coupon_container, consumeFragment)
						.show(consumeFragment);
			}
			else {
				transaction.show(consumeFragment);
			}
		}
			break;
		case TYPE_INCOME: {
			if(incomeFragment == null){
				incomeFragment = new FoodStampListFragment();
				Bundle args = new Bundle();
				args.putInt("PostType", TYPE_INCOME);
				args.putInt("PostYear", getSelectedYear());
				incomeFragment.setArguments(args);
			}
			if(consumeFragment != null && fragments.contains(consumeFragment)){
				transaction.hide(consumeFragment);
			}
			
			if (!incomeFragment.isAdded() || !fragments.contains(incomeFragment)) {
				transaction.add(R.id.layout_coupon_container, incomeFragment)
						.show(incomeFragment);
			}
			else {
				transaction.show(incomeFragment);
			}
		}
			break;
		default:
			break;
		}
		// Perform the FragmentTransaction to make the change.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.layout_time:
		{
			// Both extras carry the year currently shown on the label.
			Intent intent = new Intent(this,SelectYearActivity.class);
			intent.putExtra("initYear", getSelectedYear());
			intent.putExtra("regYear", getSelectedYear());
			startActivity(intent);
		}
			break;
		case R.id.textView_income:
			showFragment(TYPE_INCOME);
			break;
		case R.id.textView_consume:
			showFragment(TYPE_CONSUME);
			break;
		default:
			break;
		}
	}
	/**
	 * 刷新列表
	 * @param event
	 */
	public void onEventMainThread(RangeHolder event)
	{
		// The label always takes event.max; attached fragments are told the new year only when min
		// and max differ, so an event with min equal to max only relabels.
		timeView.setText(String.valueOf(event.max)+"年");
		if(event.min != event.max){
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if(incomeFragment != null && incomeFragment.isAdded() && fragments.contains(incomeFragment)){
				incomeFragment.setPostYear(event.max);
			}
			if(consumeFragment != null && consumeFragment.isAdded() && fragments.contains(consumeFragment)){
				consumeFragment.setPostYear(event.max);
			}
		}
	}
	
	private int getSelectedYear(){
		String str = timeView.getText().toString();
		if(str != null && !str.isEmpty()){
			// Drops the final character, the year suffix added in loadUserInfo and
			// onEventMainThread, and parses the rest, so a label of NNNN年 yields NNNN.
			return Integer.valueOf(str.substring(0, str.length()-1));
		}
		else{
			Calendar calendar = Calendar.getInstance();
			return calendar.get(Calendar.YEAR);
		}
	}
	
}
