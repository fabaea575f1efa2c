/*
 * Request of type 149 for recommended food users; it declares no parameters.
 */
package va.dish.mesage;

public class RecommendFoodUserRequest extends BaseRequest{
    public RecommendFoodUserRequest() {
        this.type = 149;
        this.mResponseClass = RecommendFoodUserResponse.class;
        this.url = "api/FoodPostUserInfo/RecommendFoodUsers";
    }
}
