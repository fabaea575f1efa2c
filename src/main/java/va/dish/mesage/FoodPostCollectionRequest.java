/*
 * Request naming one food post by UUID. Its constructor sets type 117, FoodPostCollectionResponse
 * and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostCollectionRequest extends BaseRequest {

    /**
     * 要关注的发现圈ID
     */
    public UUID foodPostID;

    public FoodPostCollectionRequest() {

        type = 117;
        mResponseClass = FoodPostCollectionResponse.class;
        url = "api/FoodPostOperator/FoodPostCollection";

    }
}
