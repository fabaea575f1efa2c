/*
 * Request to reward a food post, type 143, with an amount, a payment mode id and an order id.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodpostRewardRequest extends BaseRequest{
    public FoodpostRewardRequest() {
        this.type = 143;
        this.mResponseClass = FoodpostRewardResponse.class;
        // The current time in milliseconds is appended as a query parameter when the object is
        // built, so each instance's URL differs by its creation time rather than its send time.
        this.url = "api/FoodPostOperator/FoodpostReward?aa="+System.currentTimeMillis();
    }
    public UUID foodPostId;
    public double amount;
    public int payModeId;
    public String rewardOrderId;
}
