/*
 * Reply holding a list of preorder reminder entries, plus a range flag that decides whether they
 * replace or extend a list the receiver already holds. The constructor sets message type 1605.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.PreOrder19dianRemindInfo;

public class VAClientUnConfirmPreOrderResponse extends VANetworkMessageEx {
	public int range;// 增量更新, 0:表示预定单应该清空，并使用当前列表 1：表示在原有基础上继续添加
	public List<PreOrder19dianRemindInfo> preOrder19dianRemindInfo;

	public VAClientUnConfirmPreOrderResponse() {
		type = 1605;
	}

}
