/*
 * Opens CityListActivity from the fragment's activity with the extra isChangeCurCity set to true,
 * starting it through the fragment.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.ui.CityListActivity;

class CityChangeClickListener2 implements View.OnClickListener {
	final PaterfomPushFragment fragment;

	CityChangeClickListener2(PaterfomPushFragment paterfomPushFragment) {
		fragment = paterfomPushFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CityListActivity.class);
		intent.putExtra("isChangeCurCity", true);
		fragment.startActivity(intent);
	}
}
