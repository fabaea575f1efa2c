/*
 * Reply holding the UUID of one food post.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostDelResponse implements ContentResponse {


    public UUID foodPostID;

}
