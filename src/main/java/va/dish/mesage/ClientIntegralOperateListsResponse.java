package va.dish.mesage;

import java.util.List;

import va.dish.procimg.ClientIntegralOperates;

/**
 * ClientIntegralOperateListsResponse类
 */
public class ClientIntegralOperateListsResponse implements ContentResponse {

    /**
     *     查询积分页面显示之前积分条数
     *     */
    public int queryIntegralMaxCount;

    /**
     *     查询积分最大间隔天数
     *     */
    public int queryIntegralTimeSpan;

    /**
     *     数据结果
     *     */
    public List<ClientIntegralOperates> integralOperate ;




}
