/*
 * Shop notice reply giving today's lottery eligibility, a notice URL and text, the display time
 * and a notice version, tagged with message type 1722.
 */
package va.dish.mesage;

public class VAClientShopNoticeResponse extends VANetworkMessageEx {
	
	public boolean isCanLotteryToday;
	public String lotteryNoticeUrl;
	public String notLotteryDesc;
	public long noticeShowTime;//通知显示时间（多少毫秒）
	public int noticeVersion;

	public VAClientShopNoticeResponse(){
		type = 1722;
	}
}
