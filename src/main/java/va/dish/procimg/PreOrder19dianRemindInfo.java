/*
 * Serializable order reminder with order IDs, shop, prepaid sum and time, coordinates, a range and
 * a distance.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.UUID;

public class PreOrder19dianRemindInfo implements Serializable {

	public long preOrder19dianId;
	public UUID orderId;
	public String shopName;
	public double prePaidSum;
	public double prePayTime;
	public double latitude;
	public double longitude;
	public double range;
	public double distance;
}
