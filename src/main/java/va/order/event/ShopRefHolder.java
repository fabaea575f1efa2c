/*
 * Wraps one CityBrief, stored in the city field and passed in at construction.
 */
package va.order.event;

import va.order.database.CityBrief;

public class ShopRefHolder {

	public CityBrief city;

	public ShopRefHolder(CityBrief city) {
		super();
		this.city = city;
	}

}
