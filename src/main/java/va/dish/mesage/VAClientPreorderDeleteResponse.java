/*
 * Delete reply with no fields of its own, carrying only message type 1062.
 */
package va.dish.mesage;

public class VAClientPreorderDeleteResponse extends VANetworkMessageEx {
    public VAClientPreorderDeleteResponse(){
        type = 1062;
    }
}
