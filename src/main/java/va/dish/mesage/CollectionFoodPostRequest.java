/*
 * Paged request with a page number and size. Its constructor sets type 126,
 * CollectionFoodPostResponse and a relative path.
 */
package va.dish.mesage;

public class CollectionFoodPostRequest extends BaseRequest {

    public int pageNumber;

    public int pageSize;

    public CollectionFoodPostRequest() {

        type = 126;
        mResponseClass = CollectionFoodPostResponse.class;
        url = "api/FoodPost/CollectionFoodPosts";

    }
}
