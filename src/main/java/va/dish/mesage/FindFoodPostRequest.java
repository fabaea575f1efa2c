/*
 * Paged request carrying a city id, one UUID and two UUID lists. Its constructor sets type 112,
 * FindFoodPostResponse and a relative path.
 */
package va.dish.mesage;

import java.util.List;
import java.util.UUID;

public class FindFoodPostRequest extends BaseRequest {

    public UUID loginPrePostID;

    public List<UUID> listTopID;
    public List<UUID> listLookIDFilter;

    public int foodPostCityID;

    public int pageNumber;

    public int pageSize;

    public FindFoodPostRequest() {

        type = 112;
        mResponseClass = FindFoodPostResponse.class;
        url = "api/FoodPost/FindFoodPosts";

    }
}
