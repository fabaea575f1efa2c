/*
 * Adds no fields; its constructor only sets type to 1060.
 */
package va.dish.mesage;

public class VAPreOrderRefundResponse extends VANetworkMessageEx {

	public VAPreOrderRefundResponse() {
		type = 1060;
	}
}
