package va.dish.procimg;

import java.io.Serializable;

public class RechargeActivitiesInfo implements Serializable {

	public int id;	//ID
	public String name;	//充值活动名称
	/**
	 * beginTime and endTime are Strings, not parsed times.
	 */
	public String beginTime;//开始时间
	public String endTime;//结束时间
	public int externalSold; //外部售量
	public int sequence;//排序
}
