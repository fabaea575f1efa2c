/*
 * Row click for the invoice list, with two modes set by the activity's isEditing flag: normally it
 * submits the row's title, while in edit mode it toggles the row's id in selectedIds and swaps the
 * checkbox image.
 */
package app.order.ui;

import android.view.View;
import android.widget.ImageView;

import va.dish.procimg.InvoiceInfo;
import va.dish.sys.R;

class InvoiceItemClickListener implements View.OnClickListener {

	final InvoicedActivity activity;
	final int position;
	final InvoiceInfo invoice;
	final ImageView checkbox;
	
	InvoiceItemClickListener(InvoicedActivity activity, int position, InvoiceInfo invoice, ImageView checkbox) {
		this.activity = activity;
		this.position = position;
		this.invoice = invoice;
		this.checkbox = checkbox;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.isEditing) {
			// Row 0 submits an empty title rather than an invoice's title.
			if (position == 0) {
				activity.invoiceTitle = "";
			} else {
				activity.invoiceTitle = invoice.getInvoiceTitle();
			}
			activity.requestAddInvoice(activity.invoiceTitle);
		} else {
			// The checkbox image and the set membership change together, so the image always
			// matches the selection.
			if (activity.selectedIds.contains(invoice.getInvoiceId())) {
				checkbox.setImageResource(R.drawable.not_checked);
				// Boxing to Long removes the id as a value.
				activity.selectedIds.remove(Long.valueOf(invoice.getInvoiceId()));
			} else {
				checkbox.setImageResource(R.drawable.checked);
				activity.selectedIds.add(Long.valueOf(invoice.getInvoiceId()));
			}
		}
	}
}
