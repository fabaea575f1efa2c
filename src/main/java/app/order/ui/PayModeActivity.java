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
import app.order.ui.uikit.ToastUtil;
import de.greenrobot.event.EventBus;
import va.dish.constant.VAConst;
import va.dish.mesage.VAClientUpdateUserInfoNewRequest;
import va.dish.mesage.VAClientUpdateUserInfoNewResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.VAPayMode;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.event.CountHolder;
import va.order.util.PrefsUtil;

/**
 * Choosing how to pay among the server's pay modes (VAAppAplication.payModeList), the default one
 * checked. The choice becomes the user's default on the server (task 55, with the name and sex of
 * the saved user info, whose next reply hands it back) and here, then goes back to the caller as
 * result -104 with "payMode" (and "payModeOnly" when the caller only sets the default); otherwise it
 * is also posted as a CountHolder for the screens that wait for it.
 */
public class PayModeActivity extends BaseActivity implements AdapterView.OnItemClickListener, VAResponseListener {
    /**
     * Its own list, filled once in onCreate, so a clicked position indexes the same row the
     * adapter shows.
     */
    private final List<VAPayMode> payModes = new ArrayList<VAPayMode>();
    /**
     * The mode last picked, kept until the server answers so that OnFinished saves the one that
     * was sent.
     */
    private int payMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_pay_mode);
        mRootView.getActionBar().setTitle(getString(R.string.pay_mode));
        // With no modes from the server the list stays empty and nothing can be picked.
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
            // Checks the row whose id equals the current default; if none matches, no row is
            // checked.
            listView.setItemChecked(i, payModes.get(i).payModeId == getDefaultPayMode());
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        payMode = payModes.get(position).payModeId;
        // The saved user info must exist. Its name and sex are sent unchanged with the new
        // default, so the update keeps them.
        VAClientUserInfoResponse user = PrefsUtil.getObject(VAClientUserInfoResponse.class);
        VAClientUpdateUserInfoNewRequest request = new VAClientUpdateUserInfoNewRequest();
        request.setDisplayName(user.getUserName());
        request.setCustomerSex(user.getCustomerSex());
        request.setDefaultPayment(payMode);
        // The answer comes back to OnFinished.
        VolleyHttpClient.httpPost(55, request, VAClientUpdateUserInfoNewResponse.class, this);
    }

    @Override
    public void OnFinished(MsgState state) {
        // A null state or any result other than 1 leaves the default unchanged and the screen open
        // for another pick.
        if (state == null || state.mResult != 1) {
            ToastUtil.showToast(this, "支付方式修改失败，请重新选择。");
            return;
        }
        savePayMode(payMode);
        Intent data = new Intent();
        data.putExtra(VAConst.PAY_MODE, payMode);
        // Callers that only set the default get the flag back; every other caller is also reached
        // through the CountHolder event.
        if (getIntent().hasExtra(VAConst.PAY_MODE_SELECT_ONLY)) {
            data.putExtra(VAConst.PAY_MODE_SELECT_ONLY, true);
        } else {
            EventBus.getDefault().post(new CountHolder(payMode));
        }
        setResult(VAConst.PAYMODE_RETURN, data);
        finishWithAnim();
    }
}
