/*
 * Paged request, type 125, for another user's food posts, selected by otherUserId.
 */
package va.dish.mesage;

import java.util.UUID;

/**
 * 他人晒帖列表请求
 */
public class OthersFoodPostRequest extends BaseRequest{

	public OthersFoodPostRequest(){
		this.type = 125;
		this.mResponseClass = OthersFoodPostResponse.class;
		this.url = "api/FoodPost/OthersFoodPosts";
	}
	
	public UUID otherUserId;
	/**
	 * 页码
	 */
	public int pageNumber;
	/**
	 * 页大小
	 */
	public int pageSize;
}
