/*
 * Lists invoice titles for a pre-order, lets the user add one or delete several, and returns the
 * chosen title. The select, delete and add requests all post task 29 with a different invoice
 * status, and OnFinished dispatches on the status carried in the reply. updateInvoiceList rebuilds
 * the shared items list, prepending a "[无]" placeholder outside edit mode and dropping it inside.
 * isEditing and selectedIds drive how getItemView draws each row, and a successful add ends the
 * screen through finishWithInvoice.
 */
package app.order.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.mesage.VAPreOrderInvoiceTitleRequest;
import va.dish.mesage.VAPreOrderInvoiceTitleResponse;
import va.dish.procimg.InvoiceInfo;
import va.dish.procimg.VAInvoiceStatus;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.AdapterActivity;
import va.order.event.LabelHolder;
import app.order.ui.uikit.ToastUtil;

/**
 * 发票抬头页
 * 
 * 
 */
public class InvoicedActivity extends AdapterActivity<InvoiceInfo> implements VAResponseListener {
	private final static String CACHE_FILE_NAME = "invoice_cache.dat";

	/**
	 * Read by finishWithInvoice as the title handed back to the caller.
	 */
	String invoiceTitle;
	private long preOrderId;
	private final int pageSize = 10;
	private EditText inputView;
	private View footerView2;
	boolean isEditing = false;
	List<Long> selectedIds = new ArrayList<Long>();

	@Override
	public void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadPreOrderId();
		requestInvoiceList();
	}

	private void loadPreOrderId() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Stays 0 without a preorderId extra, and requestAddInvoice then sends nothing.
			preOrderId = bundle.getLong("preorderId");
		}
	}

	/**
	 * normal(查询):
	 */
	private void requestInvoiceList() {
		mRootView.getHintView().showLoading();
		VAPreOrderInvoiceTitleRequest request = new VAPreOrderInvoiceTitleRequest();
		request.setInvoiceStatus(VAInvoiceStatus.SELECT.getValue());
		VolleyHttpClient.httpPost(29, request,
				VAPreOrderInvoiceTitleResponse.class, this);
	}

	/**
	 * delete(批量删除)：
	 */
	final void requestDeleteInvoices() {
		mRootView.getHintView().showLoading();
		VAPreOrderInvoiceTitleRequest request = new VAPreOrderInvoiceTitleRequest();
		request.setInvoiceStatus(VAInvoiceStatus.DELETE.getValue());
		// Sends the ids gathered in selectedIds while in edit mode.
		request.setInvoiceIdList(selectedIds);
		VolleyHttpClient.httpPost(29, request,
				VAPreOrderInvoiceTitleResponse.class, this);
	}

	/**
	 * add(新增):
	 */
	void requestAddInvoice(String inputed) {
		if (preOrderId != 0) {
			mRootView.getHintView().showLoading();
			VAPreOrderInvoiceTitleRequest request = new VAPreOrderInvoiceTitleRequest();
			request.setInvoiceStatus(VAInvoiceStatus.ADD.getValue());
			request.setInvoiceTitle(inputed);
			request.setPreOrder19dianId(preOrderId);
			VolleyHttpClient.httpPost(29, request,
					VAPreOrderInvoiceTitleResponse.class, this);
		}
	}

	private synchronized void updateInvoiceList(VAPreOrderInvoiceTitleResponse data) {
		// A null argument means redraw: the current items are kept, or an empty list is made when
		// there are none yet.
		if (data == null) {
			if (items == null) {
				items = new ArrayList<InvoiceInfo>();
			}
		} else {
			items = data.getInvoiceInfo();
			if (items == null) {
				items = new ArrayList<InvoiceInfo>();
			}
		}
		if (isEditing) {
			// Entering edit mode drops the first row, the placeholder, so it cannot be ticked for
			// deletion; the redraw that follows exitEditMode puts a new placeholder back.
			if (data == null && items.size() > 0) {
				items.remove(0);
			}
		} else {
			InvoiceInfo myAdd = new InvoiceInfo();
			myAdd.setInvoiceTitle("[无]");
			// The placeholder sits at index 0, which the empty-title pass below relies on.
			items.add(0, myAdd);
		}
		//remove empty entry
		if (items.size() >= 2) {
			for (int i = 1; i < items.size(); ++i) {
				InvoiceInfo info = items.get(i);
				// A server entry with an empty title lends its id to the placeholder and is
				// removed, so [placeholder, A, empty entry with id 7] becomes [placeholder, A]
				// with the placeholder holding id 7.
				if (TextUtils.isEmpty(info.getInvoiceTitle())) {
					items.get(0).setInvoiceId(info.getInvoiceId());
					items.remove(i);
				}
			}
		}
		// The input footer is inflated and added to the list once; later calls only change its
		// visibility, and INVISIBLE keeps its space while editing.
		if (footerView2 == null) {
			footerView2 = LayoutInflater.from(this).inflate(
					R.layout.invoice_list_footer, null);
			inputView = (EditText) footerView2
					.findViewById(R.id.lv_invoice_input);
			inputView.setOnFocusChangeListener(new HintFocusListener(this));
			inputView
			.setOnEditorActionListener(new InvoiceEditorActionListener(this));
			listView.addFooterView(footerView2);
		}
		if (isEditing) {
			footerView2.setVisibility(View.INVISIBLE);
		} else {
			footerView2.setVisibility(View.VISIBLE);
		}
		// The adapter is created on the first call only; after that the shared items list is
		// redrawn in place.
		if (adapter == null) {
			adapter = new ItemAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void setupActionBar(String title) {
		mRootView.getActionBar().clearActions();
		mRootView.getActionBar().addAction(
				new InvoicedSubmitAction(this, title));
	}

	@Override
	protected void initViews() {
		setContentViewWithHint(R.layout.activity_invoice_title);
		mRootView.getActionBar().setTitle(
				getResources().getString(R.string.invoice_title));
		setupActionBar(getResources().getString(R.string.edit));
		mRootView.getActionBar().setOnNavigationClick(new InvoicedToggleClickListener(this));

		listView = (ListView) findViewById(R.id.lv_invoice_title_name);
	}

	@Override
	protected View getItemView(int position, View convertView) {
		final InvoiceInfo info = items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(
					R.layout.invoice_list_item, null);
		}
		TextView text = (TextView) convertView
				.findViewById(R.id.tv_invoice_list_content);
		// Rows are recycled, so the checkmark and its visibility are set again on every bind
		// rather than kept from the previous row.
		text.setText(items.get(position).getInvoiceTitle().trim());

		ImageView logo = (ImageView) convertView
				.findViewById(R.id.tv_invoice_del);
		if (isEditing) {
			logo.setVisibility(View.VISIBLE);
			if (selectedIds.contains(info.getInvoiceId())) {
				logo.setImageResource(R.drawable.checked);
			} else {
				logo.setImageResource(R.drawable.not_checked);
			}
			convertView.setVisibility(View.VISIBLE);
		} else {
			logo.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new InvoiceItemClickListener(this, position, info, logo));

		return convertView;
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	private void finishWithInvoice() {
		Intent intent = new Intent();
		// The title goes back both as a result for the caller and as a LabelHolder event on the
		// default EventBus.
		intent.putExtra("invoice", invoiceTitle);
		setResult(1304, intent);
		// postEvent
		de.greenrobot.event.EventBus.getDefault().post(new LabelHolder(invoiceTitle));
		finish();
		// Called after finish so that the closing screen uses the slide-out animation.
		overridePendingTransition(0, R.anim.push_right_out_2x);
	}

	/**
	 * 点击"编辑"或者"删除"的响应函数
	 */
	final void onEditOrDeleteClick() {
		// 编辑
		if (!isEditing) {
			isEditing = true;
			setupActionBar(getResources().getString(R.string.delete)); // 刷新另一个按钮(Delete)
			mRootView.getActionBar().getNavigationView()
					.setImageResource(R.drawable.title_cancel);
			updateInvoiceList(null); // 刷新listView
			if (inputView != null) {
				hideSoftKeyBoard(inputView);
			}
		}
		// 删除
		else {
			// With nothing ticked, a press does nothing.
			if (selectedIds.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				AlertDialog dialog = builder.setMessage("确认删除发票抬头？")
						.setNegativeButton(
								getResources().getString(R.string.app_cancel),
								new DismissDialogClickListener(this))
						.setPositiveButton(
								getResources().getString(R.string.app_ok),
								new ConfirmDialogClickListener(this)).create();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		}
	}

	void exitEditMode(boolean doRefresh) {
		isEditing = false;
		setupActionBar(getResources().getString(R.string.edit));
		// A fresh list replaces the selection, so no ticks carry over into the next edit session.
		selectedIds = new ArrayList<Long>();
		mRootView.getActionBar().getNavigationView()
				.setImageResource(R.drawable.selector_actionbar_navi);
		// After a delete the list is fetched again; a plain cancel only redraws the current items.
		if (doRefresh) {
			requestInvoiceList();
		} else {
			updateInvoiceList(null);
		}
	}

	final void closeWithAnim() {
		finishWithAnim();
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode rather than closing the screen.
		if (!isEditing) {
			closeWithAnim();
		} else {
			exitEditMode(false);
		}
	}

	@Override
	public void OnFinished(MsgState msg) {
		// The loading hint is hidden for every reply, whatever its result.
		mRootView.getHintView().hideLoading();
		switch (msg.mTaskType) {
		case 29:
			VAPreOrderInvoiceTitleResponse data = (VAPreOrderInvoiceTitleResponse) msg.mData;
			if (msg.mResult == 1) {
				if (data != null) {
					int action = data.getInvoiceStatus();
					/**
					 * normal(查询)
					 */
					if (action == VAInvoiceStatus.SELECT.getValue()) {
						List<InvoiceInfo> list = data.getInvoiceInfo();
						// The server's own placeholder is dropped so that updateInvoiceList's
						// prepend leaves only one; the loop breaks right after the removal, so the
						// list is not iterated again once it has changed.
						for (InvoiceInfo entry : list != null ? list : new ArrayList<InvoiceInfo>()) {
							if ("[无]".equals(entry.getInvoiceTitle())) {
								list.remove(entry);
								break;
							}
						}
						updateInvoiceList(data);
					}
					/**
					 * delete(批量删除)
					 */
					else if (action == VAInvoiceStatus.DELETE.getValue()) {
						ToastUtil.showToast(this, "删除成功！");
						exitEditMode(true);
					}
					/**
					 * add(新增)
					 */
					else if (action == VAInvoiceStatus.ADD.getValue()) {
						finishWithInvoice();
					}
				}
			} else if (msg.mResult == -1418) {
				// For this result the list is redrawn from whatever data came back, or from the
				// current items when data is null.
				updateInvoiceList(data);
			} else if (msg.mResult == -1416) {
			} else if (msg.mResult == -1417) {
			}
			break;
		default:
			break;
		}
	}

}
