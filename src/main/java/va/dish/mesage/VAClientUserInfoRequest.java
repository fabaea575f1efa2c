/*
 * User-info request with no fields, tagged with message type 1120.
 */
package va.dish.mesage;

public class VAClientUserInfoRequest extends VANetworkMessageEx {

	public VAClientUserInfoRequest() {
		type = 1120;
	}

}
