/*
 * Paged preorder-list request built on BaseRequest rather than VANetworkMessageEx.
 */
package va.dish.mesage;

public class VAClientPreorderListRequest extends BaseRequest {
    public int pageNumber;
    public int pageSize;

    {
        // This instance initializer runs on every construction, after the BaseRequest constructor.
        // It fixes the endpoint, type 11 and VAClientPreorderListResponse as the response class.
        url = "http://api.example/api/order/UsersOrders";
        type = 11;
        mResponseClass = VAClientPreorderListResponse.class;
    }
}
