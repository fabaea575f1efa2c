/*
 * Reply with no fields of its own, carrying only message type 1711.
 */
package va.dish.mesage;

public class VAClientPaySucessResponse extends VANetworkMessageEx{
	
	public VAClientPaySucessResponse(){
		type = 1711;
	}
}
