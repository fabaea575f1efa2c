/*
 * Request type 152 carrying foodPostId beside the inherited BaseRequest fields, with
 * AddFoodPostAccusationResponse as its response class.
 */
package va.dish.mesage;

import java.util.UUID;

public class AddFoodPostAccusationRequest extends BaseRequest {
	public AddFoodPostAccusationRequest(){
		super();
		type = 152;
		mResponseClass = AddFoodPostAccusationResponse.class;
		url = "api/FoodPostOperator/AddFoodPostAccusation";
	}

	public UUID foodPostId;
}
