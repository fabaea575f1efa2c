/*
 * Request type 145 that carries activateCode to the relative ActivateComment path, with
 * ActivateCommentResponse as its response class.
 */
package va.dish.mesage;

public class ActivateCommentRequest extends BaseRequest {
	public ActivateCommentRequest(){
		super();
		type = 145;
		mResponseClass = ActivateCommentResponse.class;
		url = "api/FoodPostOperator/ActivateComment";
	}
	public String activateCode;
}
