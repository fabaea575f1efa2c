/*
 * Request type 98 for the city list, with selectType choosing All or Enter.
 */
package va.dish.mesage;

import va.dish.enums.ListType;

/**
 * CityListRequest类
 */
public class CityListRequest extends BaseRequest {
	public CityListRequest() {
		super();
		url = "api/City/CityList";
		type = 98;
		mResponseClass = CityListResponse.class;
	}
	public ListType selectType;
}
