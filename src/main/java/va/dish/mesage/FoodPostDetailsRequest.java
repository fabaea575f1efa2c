/*
 * Request naming one food post by UUID. Its constructor sets type 114, FoodPostDetailsResponse and
 * a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostDetailsRequest extends BaseRequest {

    public UUID foodPostId;

    public FoodPostDetailsRequest() {

        type = 114;
        mResponseClass = FoodPostDetailsResponse.class;
        url = "api/FoodPostOperator/FoodPostDetails";

    }
}
