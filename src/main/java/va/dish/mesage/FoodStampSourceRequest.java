/*
 * Paged request, type 138, for stamp records filtered by an InoutcomeTypes value and a year. When
 * left unset, pageNumber, pageSize and year are 0 and inoutcomeType is null.
 */
package va.dish.mesage;

import va.dish.enums.InoutcomeTypes;

public class FoodStampSourceRequest extends BaseRequest{

    public FoodStampSourceRequest(){
        this.type = 138;
        this.mResponseClass = FoodStampSourceResponse.class;
        this.url = "api/FoodPostOperator/FoodStampSource";
    }
    public InoutcomeTypes inoutcomeType;//请求邮票调用类型
    /**
     * 页码
     */
    public int pageNumber;
    /**
     * 页大小
     */
    public int pageSize;
    /**
     * 年份
     */
    public int year;
}
