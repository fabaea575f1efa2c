/*
 * Pairs a Baidu BDLocation with an integer status; the one-argument constructor sets the status to
 * 0.
 */
package va.order.event;

import com.baidu.location.BDLocation;

public class LocationStatus {

	public BDLocation location;
	public int status;

	public LocationStatus(BDLocation location) {
		super();
		this.location = location;
		this.status = 0;
	}
	public LocationStatus(BDLocation location, int status) {
		super();
		this.location = location;
		this.status = status;
	}
}
