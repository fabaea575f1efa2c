/*
 * Request carrying comment text for a food post, plus target comment and target user UUIDs. Its
 * constructor sets type 119, the reply class and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostCommentRequest extends BaseRequest {

    public UUID foodPostID;

    public String content;

    public UUID targetCommentID;

    public UUID targetCommentUserID;

    public FoodPostCommentRequest() {

        type = 119;
        mResponseClass = FoodPostCommentResponse.class;
        url = "api/FoodPostOperator/FoodPostComment";

    }
}
