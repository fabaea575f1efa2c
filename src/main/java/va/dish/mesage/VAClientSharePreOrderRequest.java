/*
 * Share request naming one preorder and the list of vendor codes to share to, tagged with message
 * type 1053. Both fields are private, so callers must use the accessors. The list setter keeps the
 * caller's reference, so later edits to that list show in the request.
 */
package va.dish.mesage;

import java.util.List;

public class VAClientSharePreOrderRequest extends VANetworkMessageEx {
    private long preorderId;
    private List<Integer> openIdVendors;

    public VAClientSharePreOrderRequest() {
        type = 1053;
    }

    public long getPreorderId() {
        return preorderId;
    }

    public void setPreorderId(long preorderId) {
        this.preorderId = preorderId;
    }

    public List<Integer> getOpenIdVendors() {
        return openIdVendors;
    }

    public void setOpenIdVendors(List<Integer> openIdVendors) {
        this.openIdVendors = openIdVendors;
    }
}
