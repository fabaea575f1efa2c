/*
 * Request type 95 with an absolute URL and no fields of its own, naming
 * ClientIntegralOperateListsResponse as its response class.
 */
package va.dish.mesage;

/**
 * ClientIntegralOperateListsRequest类
 */
public class ClientIntegralOperateListsRequest extends BaseRequest {
    public ClientIntegralOperateListsRequest() {
        super();
        url = "http://api-ci.dishapp.example/api/Config/IntegralOperateListsAndRule";
        type = 95;
        mResponseClass = ClientIntegralOperateListsResponse.class;
    }
}
