/*
 * Reply holding a food post UUID and a share URL string.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostAddResponse implements ContentResponse {

    public UUID foodPostId;

    public String shareUrl;
}
