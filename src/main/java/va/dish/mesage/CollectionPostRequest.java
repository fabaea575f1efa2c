/*
 * Paged request carrying a sign-shop string, a city id and a food post UUID. Its constructor sets
 * type 147, CollectionPostResponse and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class CollectionPostRequest extends BaseRequest {

    public String foodPostSignShop;


    public int foodPostCityID;

    public int pageNumber;

    public int pageSize;

    public UUID foodPostId;

    public CollectionPostRequest() {

        type = 147;
        mResponseClass = CollectionPostResponse.class;
        url = "api/FoodPost/CollectionPosts";

    }
}
