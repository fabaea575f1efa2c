/*
 * Request of type 148 for the FoodUserVs list; it declares no parameters of its own.
 */
package va.dish.mesage;

public class FoodUserVRequest extends BaseRequest{
    public FoodUserVRequest() {
        this.type = 148;
        this.mResponseClass = FoodUserVResponse.class;
        this.url = "api/FoodPostUserInfo/FoodUserVs";
    }
}
