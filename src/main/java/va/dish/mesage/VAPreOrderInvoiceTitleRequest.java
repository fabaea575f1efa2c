/*
 * Builds an invoice-title request for the server. The constructor sets the type code, and the
 * caller then sets invoiceStatus plus whichever of the id list, title or order id that operation
 * reads.
 */
package va.dish.mesage;

import java.util.List;

/**
 * Invoice titles, message type 1075: invoiceStatus (VAInvoiceStatus) selects list, delete or add.
 */
public class VAPreOrderInvoiceTitleRequest extends VANetworkMessageEx {
	public int invoiceStatus;
	/**
	 * Stays null until setInvoiceIdList is called.
	 */
	public List<Long> invoiceIdList;
	public String invoiceTitle;
	public long preOrder19dianId;

	public VAPreOrderInvoiceTitleRequest() {
		type = 1075;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setInvoiceIdList(List<Long> invoiceIdList) {
		this.invoiceIdList = invoiceIdList;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setPreOrder19dianId(long preOrder19dianId) {
		this.preOrder19dianId = preOrder19dianId;
	}
}
