package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.order.base.activity.BaseActivity;
import va.dish.constant.VAConst;
import va.dish.procimg.VAPayMode;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/**
 * Choosing how to pay among the server's pay modes (VAAppAplication.payModeList), the default one
 * checked. The choice becomes the default and goes back to the caller as result -104 with
 * "payMode" (and "payModeOnly" when the caller only sets the default).
 */
public class PayModeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final List<VAPayMode> payModes = new ArrayList<VAPayMode>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_pay_mode);
        mRootView.getActionBar().setTitle(getString(R.string.pay_mode));
        if (VAAppAplication.payModeList != null) {
            payModes.addAll(VAAppAplication.payModeList);
        }
        List<String> names = new ArrayList<String>();
        for (VAPayMode mode : payModes) {
            names.add(mode.payModeName);
        }
        ListView listView = (ListView) findViewById(R.id.lv_pay_mode);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < payModes.size(); i++) {
            listView.setItemChecked(i, payModes.get(i).payModeId == getDefaultPayMode());
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int payMode = payModes.get(position).payModeId;
        savePayMode(payMode);
        Intent data = new Intent();
        data.putExtra(VAConst.PAY_MODE, payMode);
        if (getIntent().hasExtra(VAConst.PAY_MODE_SELECT_ONLY)) {
            data.putExtra(VAConst.PAY_MODE_SELECT_ONLY, true);
        }
        setResult(VAConst.PAYMODE_RETURN, data);
        finishWithAnim();
    }
}
