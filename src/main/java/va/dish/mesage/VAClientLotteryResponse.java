/*
 * Lottery reply holding the user's award info, tagged with message type 1724.
 */
package va.dish.mesage;

import va.dish.procimg.AwardInfo;

/**
 * 摇奖返回
 */
public class VAClientLotteryResponse extends VANetworkMessageEx{

	public AwardInfo userAwardInfo;

	public VAClientLotteryResponse() {
		type = 1724;
	}

}
