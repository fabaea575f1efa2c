/*
 * Paged request giving a page index and page size, tagged with message type 1614.
 */
package va.dish.mesage;

public class VAClientHistoryCouponDetailRequest extends VANetworkMessageEx {
	public int pageIndex;
	public int pageSize;
	
	public VAClientHistoryCouponDetailRequest() {
		type = 1614;
	}
	
}
