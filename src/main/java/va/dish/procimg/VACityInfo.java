/*
 * Serializable, deprecated city record holding an id, online flag, name, request and restaurant
 * counts and center coordinates, with no behavior.
 */
package va.dish.procimg;

import java.io.Serializable;

/**
 * 
 * VACityInfo
 * 
 * Deprecated
 *
 */
@Deprecated
public class VACityInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int cityId;
	
	public boolean isOnline;
	
	public String cityName;
	
	public int requestCount;
	
	public int restaurantCount;
	
	public double cityCenterLatitude;
	
	public double cityCenterLongitude;
}
