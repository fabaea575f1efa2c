/*
 * Reply holding the UUID of one food post.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostCollectionResponse implements ContentResponse {


    /**
     * 发现圈ID
     */
    public UUID foodPostID;


}
