/*
 * Request listing the preorder ids to delete in one message, tagged with message type 1061. The
 * setter stores the caller's list reference itself, so later changes to that list show up in the
 * request.
 */
package va.dish.mesage;

import java.util.List;

public class VAClientPreorderDeleteRequest extends VANetworkMessageEx {
    public List<Long> preorderIds;

    public VAClientPreorderDeleteRequest() {
        type = 1061;
    }

    public List<Long> getPreorderIds() {
        return preorderIds;
    }

    public void setPreorderIds(List<Long> preorderIds) {
        this.preorderIds = preorderIds;
    }
}
