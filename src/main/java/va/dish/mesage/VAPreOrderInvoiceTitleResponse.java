/*
 * Server reply that holds the invoice titles as InvoiceInfo items; the getters return the fields
 * as they are, so invoiceInfo is null when the reply has none.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.InvoiceInfo;

public class VAPreOrderInvoiceTitleResponse extends VANetworkMessageEx {
	public int invoiceStatus;
	public List<InvoiceInfo> invoiceInfo;

	public VAPreOrderInvoiceTitleResponse() {
		// Type code 1076; invoiceStatus echoes the request's.
		type = 1076;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public List<InvoiceInfo> getInvoiceInfo() {
		return invoiceInfo;
	}
}
