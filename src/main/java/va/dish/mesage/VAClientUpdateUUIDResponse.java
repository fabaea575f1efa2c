/*
 * UUID update reply with no fields, carrying only message type 1611.
 */
package va.dish.mesage;

public class VAClientUpdateUUIDResponse extends VANetworkMessageEx {
	
	public VAClientUpdateUUIDResponse(){
		type = 1611;
	}
}
