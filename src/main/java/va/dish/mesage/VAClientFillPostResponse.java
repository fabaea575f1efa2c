/*
 * Reply with a preorder id and two monetary amounts, tagged with message type 1707.
 */
package va.dish.mesage;

public class VAClientFillPostResponse extends VANetworkMessageEx{
	public long preOrderId;
	public double rationBalance;
	public double executedRedEnvelopeAmount;
	
	public VAClientFillPostResponse(){
		type = 1707;
	}
}
