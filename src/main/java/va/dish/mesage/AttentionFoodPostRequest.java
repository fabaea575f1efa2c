/*
 * Request type 115 for one page of attention food posts, sized by pageSize and chosen by
 * pageNumber.
 */
package va.dish.mesage;

public class AttentionFoodPostRequest extends BaseRequest{
	
	public AttentionFoodPostRequest(){
		super();
		type = 115;
		mResponseClass = AttentionFoodPostResponse.class;
		url = "api/FoodPost/AttentionFoodPosts";
	}
	public int pageSize;
	public int pageNumber;
}
