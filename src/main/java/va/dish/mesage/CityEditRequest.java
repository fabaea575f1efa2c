/*
 * Request type 155 carrying cityID and cityName to the FoodUserCityEdit path.
 */
package va.dish.mesage;

public class CityEditRequest extends BaseRequest {
	public CityEditRequest() {
		super();
		url = "api/City/FoodUserCityEdit";
		type = 155;
		mResponseClass = CityEditResponse.class;
	}
	
	public int cityID;
	public String cityName;
}
