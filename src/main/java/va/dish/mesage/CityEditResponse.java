/*
 * Response content carrying cityID, cityName and foodUserID.
 */
package va.dish.mesage;

import java.util.UUID;

public class CityEditResponse implements ContentResponse {
	
	public int cityID;
	public String cityName;
	public UUID foodUserID;
	

}
