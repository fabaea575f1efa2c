/*
 * Paged request of type 140 for unattended food users, carrying address book data as a JSON
 * string.
 */
package va.dish.mesage;

public class UnAttentionFoodUserRequest extends BaseRequest{
    public UnAttentionFoodUserRequest() {
        this.type = 140;
        this.mResponseClass = UnAttentionFoodUserResponse.class;
        this.url = "api/FoodPostUserInfo/UnAttentionFoodUsers";
    }
    public String addressBookJsonValue;
    public int pageNumber;
    public int pageSize;
}
