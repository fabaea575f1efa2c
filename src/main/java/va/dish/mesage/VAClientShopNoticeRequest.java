/*
 * Shop notice request naming one shop id, tagged with message type 1721.
 */
package va.dish.mesage;

public class VAClientShopNoticeRequest extends VANetworkMessageEx {
	
	public int shopId;
	
	public VAClientShopNoticeRequest(){
		type = 1721;
	}
}
