/*
 * Confirm screen for deleting an order. Either button closes it with a slide-down exit, and only
 * the delete button sets a result code before that.
 */
package app.order.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import va.dish.constant.VAConst;
import va.dish.sys.R;

/**
 * Asks whether to delete the order: delete answers ORDER_DELETE_RETURN (-108), cancel nothing.
 */
public class OrderDeleteConfirmActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_delete_confirm);
		findViewById(R.id.btn_order_delete).setOnClickListener(this);
		findViewById(R.id.btn_order_delete_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_order_delete) {
			setResult(VAConst.ORDER_DELETE_RETURN);
		}
		// Cancel leaves the result unset, so the caller gets Android's default canceled result.
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}
}
