/*
 * Request holding a food post UUID. Its constructor sets type 133, CommentCountResponse and a
 * relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class CommentCountRequest extends BaseRequest {

    public UUID foodPostID;

    public CommentCountRequest() {

        type = 133;
        mResponseClass = CommentCountResponse.class;
        url = "api/DataCount/CommentCount";

    }
}
