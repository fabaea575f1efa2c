/*
 * Request of type 132 for a praise count, keyed by one food post UUID.
 */
package va.dish.mesage;

import java.util.UUID;

public class PraisCountRequest extends BaseRequest{
    public PraisCountRequest() {
        this.type = 132;
        this.mResponseClass = PraisCountResponse.class;
        this.url = "api/DataCount/PraisCount";
    }

    public UUID foodPostID;

}
