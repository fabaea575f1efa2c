/*
 * Serializable shop entry of an index listing that tracks its distance from the user. Two entries
 * are equal exactly when their shopId values match.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

import va.order.util.CityLocator;

public class VAIndexList implements Serializable {
	public int								goodEvaluationCount;
	public int								shopId;
	public int								shopLevel;
	public double							discount;
	public String							shopName;
	public String							shopAddress;
	public String							subShopTitle;
	
	/**
	 * Starts at 1E12 so the first computed distance is smaller and replaces it. After that it
	 * keeps the smallest distance seen across calls.
	 */
	@JsonIgnore
	public double							nearDistance		= 1E12;
	
	@JsonIgnore
	public double							currentDistance;
	public double							latitude;
	public double							longitude;
	public double							acpp;
	public boolean							isSupportPayment;
	public String							menuUrl;
	public String							publicityPhotoPath;
	
	public List<String>						signs;
	public String[]							signList;
	
	public void updateDistance(double currentLatitude, double currentLongitude) {
		// A position of exactly (0, 0) is taken as no location and gives distance 0. That also
		// drives nearDistance to 0, and it stays there because it only ever decreases.
		boolean isTogether = currentLatitude == 0 && currentLongitude == 0;
		currentDistance = isTogether ? 0 : CityLocator.getInstance().distanceBetween(currentLatitude, currentLongitude, latitude, longitude);
		if (nearDistance > currentDistance) {
			nearDistance = currentDistance;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof VAIndexList)) {
			return false;
		}
		VAIndexList index = (VAIndexList) o;
		return shopId == index.shopId;
	}
}
