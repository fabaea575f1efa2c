/*
 * Reply with no fields of its own; its only content is message type 1243.
 */
package va.dish.mesage;

public class VAClientFoodDiarySharedResponse extends VANetworkMessageEx {

	public VAClientFoodDiarySharedResponse(){
		type = 1243;
	}
}
