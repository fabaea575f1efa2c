/*
 * Response content with a list of CityBrief and its own selectType of the ListType enum.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.enums.ListType;
import va.order.database.CityBrief;

/**
 * CityListResponse类
 */
public class CityListResponse implements ContentResponse {

public List<CityBrief> cityList;
public ListType selectType;
	
	
}
