/*
 * Request naming one food post by UUID. Its constructor sets type 150, FoodPostDelResponse and a
 * relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostDelRequest extends BaseRequest {

    public UUID foodPostId;


    public FoodPostDelRequest() {

        type = 150;
        mResponseClass = FoodPostDelResponse.class;
        url = "api/FoodPostOperator/FoodPostDel";

    }
}
