/*
 * Shows SelectCityFragment, passing it an isChangeCurCity flag copied from the intent;
 * startChangeCity launches this screen with the flag set to true.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.SelectCityFragment;

/**
 * 选择城市
 */
public class CityListActivity extends BaseActivity {
	@Override
	public Fragment getNewFragment() {
		boolean isChangeCurCity = false;
		// The flag stays false when the intent has no extras at all.
		if(getIntent().getExtras()!=null)
		{
			isChangeCurCity=getIntent().getBooleanExtra("isChangeCurCity", false);
		}
		Bundle arg = new Bundle();
		arg.putBoolean("isChangeCurCity", isChangeCurCity);
		return Fragment.instantiate(this,
				SelectCityFragment.class.getName(), arg);
	}
	
	public static void startChangeCity(Context context)
	{
		Intent intent = new Intent(context, CityListActivity.class);
		intent.putExtra("isChangeCurCity", true);
		context.startActivity(intent);
	}
	
}
