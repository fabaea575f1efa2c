/*
 * Build query request with no fields, tagged with message type 1228.
 */
package va.dish.mesage;

public class VAClientQueryBuildRequest  extends VANetworkMessageEx {

	public VAClientQueryBuildRequest(){
		type = 1228;
	}
}
