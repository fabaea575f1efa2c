/*
 * Request of type 96 for tags, filtered by sign type, a finder string and a city id. showCount
 * sets the number of tags to return.
 */
package va.dish.mesage;

import va.dish.enums.SignTypes;

public class SearchTagsRequest extends BaseRequest{
	public SearchTagsRequest(){
		url = "api/FoodPostOperator/SearchTags";
		type = 96;
		mResponseClass = SearchTagsResponse.class;
	}
	public SignTypes signType;
	
	public String finder;
	
	public int cityID;
	public int showCount;
	
}
