/*
 * Request to share a food post, type 146, carrying only the post's UUID.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostShareRequest  extends BaseRequest{
	public UUID foodPostId;

	public FoodPostShareRequest() {
		this.type = 146;
		this.mResponseClass = FoodPostShareResponse.class;
		this.url = "api/FoodPostOperator/FoodpostShare";
	}
}
