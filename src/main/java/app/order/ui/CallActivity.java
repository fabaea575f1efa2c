/*
 * Shows the phone number from the "phone" extra on a button and opens the dialer with it when
 * either call view is tapped. Cancel and back both call go2FirstUiAndFinishCurrent.
 */
package app.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;

/**
 * 拨打电话页面
 * 
 */
public class CallActivity extends BaseActivity implements OnClickListener {
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("phone")) {
			phone = bundle.getString("phone");
		}
		findViewById(R.id.call_btn).setOnClickListener(this);
		Button btn = (Button) findViewById(R.id.call_btn_tv);
		// With no "phone" extra, phone is null and the button shows empty text.
		btn.setText(phone);
		btn.setOnClickListener(this);
		findViewById(R.id.call_cancel).setOnClickListener(this);
	}

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_btn:
		case R.id.call_btn_tv:
			// The number is read from the button text, so both call views dial exactly what is
			// shown; ACTION_DIAL opens the dialer without placing the call.
			Button btn = (Button) findViewById(R.id.call_btn_tv);
			Intent intent_call = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + btn.getText().toString()));
			startActivity(intent_call);
			break;
		case R.id.call_cancel:
			go2FirstUiAndFinishCurrent();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
	    go2FirstUiAndFinishCurrent();
	}

}
