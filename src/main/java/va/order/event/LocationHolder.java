/*
 * Wraps one Baidu BDLocation passed in at construction.
 */
package va.order.event;

import com.baidu.location.BDLocation;

public class LocationHolder {

	public BDLocation location;

	public LocationHolder(BDLocation location) {
		super();
		this.location = location;
	}
}
