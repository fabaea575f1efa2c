/*
 * Serializable award with show and logo URLs, description, an order JSON string and per-dish
 * extras.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;

public class AwardInfo implements Serializable {

	public int awardType;
	public String awardShowUrl;
	public String awardLogoUrl;
	public String awardDesc;
	public String orderInJson;
	
	public List<OrderDishOtherInfo> orderDishOtherList;
}
