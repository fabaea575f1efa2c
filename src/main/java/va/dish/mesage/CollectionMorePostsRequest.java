/*
 * Paged request carrying a foodPostSignShop string. Its constructor sets type 134,
 * CollectionMorePostsResponse and a relative path.
 */
package va.dish.mesage;

public class CollectionMorePostsRequest extends BaseRequest {

    public String foodPostSignShop;


    public int pageNumber;

    public int pageSize;

    public CollectionMorePostsRequest() {

        type = 134;
        mResponseClass = CollectionMorePostsResponse.class;
        url = "api/FoodPost/CollectionMorePosts";

    }
}
