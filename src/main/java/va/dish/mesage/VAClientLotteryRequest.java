/*
 * Lottery request naming a preorder and a shop, tagged with message type 1723.
 */
package va.dish.mesage;

/**
 * 摇奖请求
 */
public class VAClientLotteryRequest extends VANetworkMessageEx {
	public long preorderId;
	public int shopId;

	public VAClientLotteryRequest(){
		type = 1723;
	}
	
}
