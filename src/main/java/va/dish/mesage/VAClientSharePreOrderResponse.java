/*
 * Share reply echoing a private preorder id, reached through its getter and setter, tagged with
 * message type 1054.
 */
package va.dish.mesage;

public class VAClientSharePreOrderResponse extends VANetworkMessageEx {
    private long preorderId;

    public VAClientSharePreOrderResponse(){
        type = 1054;
    }

    public long getPreorderId() {
        return preorderId;
    }

    public void setPreorderId(long preorderId) {
        this.preorderId = preorderId;
    }
}
