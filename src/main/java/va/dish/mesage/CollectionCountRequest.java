/*
 * Request holding a food post UUID. Its constructor sets type 130, reply class
 * CollectionCountResponse and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

public class CollectionCountRequest extends BaseRequest {


    public UUID foodPostID;

    public CollectionCountRequest() {

        type = 130;
        mResponseClass = CollectionCountResponse.class;
        url = "api/DataCount/CollectionCount";

    }
}
