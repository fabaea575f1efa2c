/*
 * Request naming a collection and a food post by UUID. Its constructor sets type 135,
 * CollectionDelResponse and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class CollectionDelRequest extends BaseRequest {

    public UUID collectionId;
    public UUID foodPostId;

    public CollectionDelRequest() {

        type = 135;
        mResponseClass = CollectionDelResponse.class;
        url = "api/FoodPost/CollectionDel";

    }


}
