/*
 * Request naming one comment by UUID. Its constructor sets type 129, FoodPostDelCommentResponse
 * and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostDelCommentRequest extends BaseRequest {


    public UUID commentID;

    public FoodPostDelCommentRequest() {

        type = 129;
        mResponseClass = FoodPostDelCommentResponse.class;
        url = "api/FoodPostOperator/FoodPostDelComment";

    }

}
