/*
 * Reply holding a collection UUID and a food post UUID.
 */
package va.dish.mesage;

import java.util.UUID;

public class CollectionDelResponse implements ContentResponse {

    public UUID CollectionID;

    public UUID foodPostID;

}
