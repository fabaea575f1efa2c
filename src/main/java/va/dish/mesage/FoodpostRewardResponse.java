/*
 * Reward reply carrying the order id, a pay signature, the chosen Payments mode and the list of
 * available pay modes.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.enums.Payments;
import va.dish.procimg.VAPayMode;

public class FoodpostRewardResponse implements ContentResponse {

    public String rewardOrderId;
    public String paySign;
    public Payments payMode;
    public List<VAPayMode> payModeList;
}
