/*
 * Paged request of type 141 for the InviteFoodUsers list, with pageNumber and pageSize defaulting
 * to 0.
 */
package va.dish.mesage;

public class InviteFoodUserRequest extends BaseRequest{
    public InviteFoodUserRequest() {
        this.type = 141;
        this.mResponseClass = InviteFoodUserResponse.class;
        this.url = "api/FoodPostUserInfo/InviteFoodUsers";
    }
    public int pageNumber;
    public int pageSize;
}
