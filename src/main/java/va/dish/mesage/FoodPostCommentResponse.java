/*
 * Reply describing one comment: its ids, the author's name, image and id, the text, creation time
 * as a long, and the target commenter's id and name.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostCommentResponse implements ContentResponse {

    public UUID commentID;

    public UUID foodPostID;

    public String userName;

    public String customerImageUrl;
    public UUID userID;

    public String content;

    /**
     * 创建日期时间
     */
    public long createDateTime;

    public UUID targetCommentNameId;
    public String targetCommentName;
}
