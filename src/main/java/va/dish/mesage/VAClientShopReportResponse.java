/*
 * Report reply with no fields, carrying only message type 1501.
 */
package va.dish.mesage;

public class VAClientShopReportResponse extends VANetworkMessageEx {

	public VAClientShopReportResponse(){
		type = 1501;
	}
}
