/*
 * Request carrying an old and a new UUID string, tagged with message type 1610.
 */
package va.dish.mesage;

public class VAClientUpdateUUIDRequest extends VANetworkMessageEx {
	public String oldUUID;
	public String newUUID;
	
	public VAClientUpdateUUIDRequest(){
		type = 1610;
	}

}
