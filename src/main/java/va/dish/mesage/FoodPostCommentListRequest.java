/*
 * Paged request giving a food post UUID, page number and page size. Its constructor sets type 113,
 * the reply class and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostCommentListRequest extends BaseRequest {

    public UUID foodPostId;

    public int pageNumber;

    public int pageSize;

    public FoodPostCommentListRequest() {

        type = 113;
        mResponseClass = FoodPostCommentListResponse.class;
        url = "api/FoodPostOperator/FoodPostCommentList";

    }
}
