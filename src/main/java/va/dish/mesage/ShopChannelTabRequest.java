/*
 * Request of type 111 for a shop's channel info, selected by an int ShopID and sent to an absolute
 * URL.
 */
package va.dish.mesage;

public class ShopChannelTabRequest extends BaseRequest {
	public ShopChannelTabRequest(){
		url = "http://api.example/api/Shop/ShopChannelInfo";
		type = 111;
		mResponseClass = ShopChannelTabResponse.class;
	}
	
	public int ShopID;
}
