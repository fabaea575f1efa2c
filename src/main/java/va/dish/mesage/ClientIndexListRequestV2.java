/*
 * Request type 101 with an absolute URL for a paged shop list near locateLatitude and
 * locateLongitude.
 */
package va.dish.mesage;

public class ClientIndexListRequestV2 extends BaseRequest {

    /**
     * Capitalized, unlike pageNumber and pageSize in AttentionFoodPostRequest, so the JSON keys
     * differ too.
     */
    public int PageNumber;
    public int PageSize;
    public double locateLatitude;
    public double locateLongitude;
    public int homeFirstID;
    public int homeSecondID;
    public int secondRuleType;
    public int firstTitleType;


    public ClientIndexListRequestV2() {
        super();
        type = 101;
        mResponseClass = ClientIndexListResponseV2.class;
        url = "http://api-c.dishapp.example/api/Shop/ShopInfoList";
    }
}
