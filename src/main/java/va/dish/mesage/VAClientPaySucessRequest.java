/*
 * Payment-success request naming a single preorder id, tagged with message type 1710.
 */
package va.dish.mesage;

public class VAClientPaySucessRequest extends VANetworkMessageEx{
	public long preOrderId;//预定单ID(19dian workflow中最后的单号)

	public VAClientPaySucessRequest(){
		type = 1710;
	}
}
