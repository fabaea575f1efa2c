/*
 * Shop report request with a report value and a shop id, tagged with message type 1500.
 */
package va.dish.mesage;

public class VAClientShopReportRequest extends VANetworkMessageEx {
	
	public int reportValue;
	public int shopId;

	public VAClientShopReportRequest(){
		type = 1500;
	}
}
