/*
 * Invoice ID and title, reachable only through getters and setters.
 */
package va.dish.procimg;

public class InvoiceInfo {
	
	private long InvoiceId;
	private String invoiceTitle;
	public long getInvoiceId() {
		return InvoiceId;
	}
	/**
	 * Field InvoiceId differs in case from the parameter, so no this is needed.
	 */
	public void setInvoiceId(long invoiceId) {
		InvoiceId = invoiceId;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	
}
