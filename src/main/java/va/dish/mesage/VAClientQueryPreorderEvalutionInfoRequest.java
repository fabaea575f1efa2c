/*
 * Asks for the evaluation info of one preorder id, tagged with message type 1208.
 */
package va.dish.mesage;

/**
 * 获取评价信息请求
 */
public class VAClientQueryPreorderEvalutionInfoRequest extends VANetworkMessageEx {

	public long preorderId;

	public VAClientQueryPreorderEvalutionInfoRequest() {
		type = 1208;
	}
}
