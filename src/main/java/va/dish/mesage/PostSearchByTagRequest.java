/*
 * Paged request of type 144 that searches posts by a tag condition string.
 */
package va.dish.mesage;

public class PostSearchByTagRequest extends BaseRequest{
    public PostSearchByTagRequest() {
        this.type = 144;
        this.mResponseClass = PostSearchByTagResponse.class;
        this.url = "api/FoodPost/PostSearChByTag";
    }
    public String condition;
    public int pageNumber;
    public int pageSize;
}
