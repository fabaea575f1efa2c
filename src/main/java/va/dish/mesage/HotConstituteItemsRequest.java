/*
 * Paged request, type 139, for the hot items of one food post, with page fields defaulting to 0.
 */
package va.dish.mesage;

import java.util.UUID;

public class HotConstituteItemsRequest extends BaseRequest {
	public HotConstituteItemsRequest(){
		this.type = 139;
		this.mResponseClass = HotConstituteItemsResponse.class;
		this.url = "api/FoodPost/HotConstituteItems";
	}
	public UUID foodPostID;
	/**
	 * 页码
	 */
	public int pageNumber;
	/**
	 * 页大小
	 */
	public int pageSize; 
}
