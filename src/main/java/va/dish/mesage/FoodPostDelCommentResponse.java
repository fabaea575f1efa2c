/*
 * Reply holding a comment UUID and its food post UUID.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostDelCommentResponse implements ContentResponse {

    /**
     * 评论ID
     */
    public UUID commentId;


    /**
     * 发现圈的id
     */
    public UUID foodPostId;
}
