/*
 * Shows the customer's push-message frequency settings in a vertical list loaded from the server,
 * and sends the edited statuses back when the fragment detaches. loadPushFrequencies posts a
 * request in onActivityCreated, and onFinish handles task type 91 by replacing pushFrequencies
 * with the response list and building a new adapter around that same list. StatusSwitchListener
 * writes a switch's state straight into its item's status, so savePushFrequencies sends the
 * current values as a JSON array of id and status pairs.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CustomerPushFrequencyRequest;
import va.dish.mesage.CustomerPushFrequencyResponse;
import va.dish.mesage.SetCustomerPushFrequencyRequest;
import va.dish.procimg.ClientCustomerPushFrequency;
import va.dish.procimg.ClientSetCustomerPushFrequency;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.DividerDecoration;
import va.order.util.LoggerHolder;

public class PushSettingFragment extends BaseFragment implements View.OnClickListener, VolleyListener {
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter<ClientCustomerPushFrequency> adapter;
    /**
     * Starts empty, so a detach that happens before the list arrives sends an empty array.
     */
    ArrayList<ClientCustomerPushFrequency> pushFrequencies = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_pushsetting;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("广播消息设置");
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        DividerDecoration divider = new DividerDecoration(mActivity, 1);
        divider.setDividerHeight(1);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDetach() {
        // Saving on detach means changes are posted without a confirm button, each time the
        // fragment leaves its activity.
        savePushFrequencies();
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPushFrequencies();
    }

    /**
     * 获取推送消息列表
     */
    public void loadPushFrequencies() {
        CustomerPushFrequencyRequest request = new CustomerPushFrequencyRequest();
        VolleyClient.post(request, this);
    }

    public void savePushFrequencies() {
        SetCustomerPushFrequencyRequest request = new SetCustomerPushFrequencyRequest();
        ArrayList<ClientSetCustomerPushFrequency> setCustomerPushFrequencyList = new ArrayList<>();
        // Only id and status are copied, so the request carries nothing but the toggle state for
        // each item.
        for (ClientCustomerPushFrequency pushFrequency : pushFrequencies) {
            ClientSetCustomerPushFrequency setCustomerPushFrequency = new ClientSetCustomerPushFrequency();
            setCustomerPushFrequency.id = pushFrequency.id;
            setCustomerPushFrequency.status = pushFrequency.status;
            LoggerHolder.logWarn("" + pushFrequency.id+pushFrequency.status);
            setCustomerPushFrequencyList.add(setCustomerPushFrequency);
        }
        request.customerPushFrequency = JsonParse.getInstance().listToJsonArray(setCustomerPushFrequencyList);
        // The save reply also reaches onFinish, but only task type 91 is acted on there.
        VolleyClient.post(request, this);
    }

    public void setupAdapter(List<ClientCustomerPushFrequency> pushFrequencies) {
        adapter = new PushFrequencyAdapter(this, pushFrequencies, createBinder(), R.layout.item_push_setting);
        recyclerView.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<ClientCustomerPushFrequency> createBinder() {
        return new PushFrequencyToggleItemListener(this);
    }

    /**
     * The checked state is stored as the view's tag so that isChecked can read it back without a
     * separate field.
     */
    public static void setCheckedImage(ImageView v, boolean isChecked, int checkedImageRes, int unCheckedImageRes) {
        v.setTag(isChecked);
        if (isChecked) {
            v.setImageResource(checkedImageRes);
        } else {
            v.setImageResource(unCheckedImageRes);
        }
    }

    public static boolean isChecked(ImageView v) {
        // Precondition: setCheckedImage must have tagged the view first, otherwise unboxing a null
        // tag throws.
        return (Boolean) v.getTag();
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<ClientCustomerPushFrequency> createClickListener() {
        return new PushFrequencyToggleNotifyListener(this);
    }

    @Override
    public void onFinish(BaseResponse baseResponse) {
        // Replies that arrive after the fragment has lost its context, or while the activity is
        // inactive, are ignored.
        if (!isContextEnable() || !mActivity.isActive())
            return;
        switch (baseResponse.taskType) {
            case 91:
                if (baseResponse.result == Results.Success) {
                    CustomerPushFrequencyResponse response = (CustomerPushFrequencyResponse) baseResponse.content;
                    // The field is replaced with the server's list, so later toggles and the save
                    // on detach work on these objects.
                    pushFrequencies = (ArrayList<ClientCustomerPushFrequency>) response.clientCustomerPushFrequencys;
                    setupAdapter(pushFrequencies);
                }
                break;
        }
    }

    /**
     * A row's switch listener holding that row's item, position and adapter.
     */
    public class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public ClientCustomerPushFrequency frequency;
        public int position;
        public BaseRecyclerViewAdapter<ClientCustomerPushFrequency> adapter;

        public StatusSwitchListener(int position, ClientCustomerPushFrequency frequency, BaseRecyclerViewAdapter<ClientCustomerPushFrequency> adapter) {
            this.frequency = frequency;
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The status is written into the shared item that savePushFrequencies later reads, and
            // then every row is redrawn.
            frequency.status = isChecked;
            adapter.notifyDataSetChanged();
        }
    }


}
