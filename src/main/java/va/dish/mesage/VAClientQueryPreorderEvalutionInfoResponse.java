/*
 * Serializable reply describing a preorder for evaluation: its paid sum, time, shop name and logo,
 * current score and text, and a complaint URL. It also gives the share types already used, a share
 * message and food diary links. The constructor sets message type 1209.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取评价信息 回复
 */
public class VAClientQueryPreorderEvalutionInfoResponse extends VANetworkMessageEx implements
		Serializable {
	
	private static final long serialVersionUID = 1L;
	public long preorderId;
	public double preorderPaidSum;
	public String shopName;
	public double preorderTime;
	public String shopLogoUrl;
	/**
	 * Starts at -1 rather than Java's default 0, so an instance whose score is never assigned
	 * reads -1.
	 */
	public int evaluationValue = -1;
	public String evaluationContent;
	public String complainUrl;
 
 	public VAClientQueryPreorderEvalutionInfoResponse(){
 		type = 1209;
 	}
 	
	public ArrayList<Integer> haveSharedType;
	public String preorderShareMsg;

	public String foodDiariesTitle;
	public String foodDiariesUrl;
	public String foodDiariesAfterShareUrl;
}
