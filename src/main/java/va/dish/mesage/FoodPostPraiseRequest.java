/*
 * Request to praise one food post, type 116, identified only by foodPostID, which stays null until
 * the caller sets it.
 */
package va.dish.mesage;

import java.util.UUID;

/**
 *  帖子点赞
 * 
 */
public class FoodPostPraiseRequest  extends BaseRequest{
	public FoodPostPraiseRequest(){
		this.type = 116;
		this.mResponseClass = FoodPostPraiseResponse.class;
		this.url = "api/FoodPostOperator/FoodPostPraise";
	}
	
	public UUID foodPostID;
}
