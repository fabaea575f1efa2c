/*
 * Serializable payment line: mode code, paid and refunded amounts, status, sort order and name.
 */
package va.dish.procimg;

import java.io.Serializable;

public class OrderPayMode implements Serializable{
	
	public int orderUsedPayMode;
	public double payAmount;
	public double refundAmount;
	public int status;
	public int sortOrder;
	public String payModeName;
}
