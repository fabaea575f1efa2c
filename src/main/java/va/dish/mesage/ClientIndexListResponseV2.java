/*
 * Content response for ClientIndexListRequestV2 carrying the index list, a more-data flag, paging
 * IDs and an error code.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.enums.HomeShopErrorCodes;
import va.dish.procimg.VAIndexList;

public class ClientIndexListResponseV2 implements ContentResponse {
    public boolean isHaveMore;
    /**
     * Same names as the homeFirstID and homeSecondID fields of ClientIndexListRequestV2.
     */
    public int homeFirstID;
    public int homeSecondID;
    /**
     * 抽屉图
     */
    public String clientBgImage;

    /**
     * 首页列表
     * */
    public List<VAIndexList> indexList;


    /**
     * 此城市的下线信息
     */
    public HomeShopErrorCodes errorString;


}
