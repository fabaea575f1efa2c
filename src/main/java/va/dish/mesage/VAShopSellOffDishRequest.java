/*
 * Asks for a shop's sold-out dishes by shopId, which stays 0 until set; type is 1073.
 */
package va.dish.mesage;

public class VAShopSellOffDishRequest extends VANetworkMessageEx {
    /**
     * shopId : 商户Id
     */
    public int shopId;

    public VAShopSellOffDishRequest() {
        type = 1073;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
