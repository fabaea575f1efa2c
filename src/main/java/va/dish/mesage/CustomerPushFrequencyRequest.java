/*
 * Request with no fields of its own. Its constructor sets type 91, CustomerPushFrequencyResponse
 * and an absolute address.
 */
package va.dish.mesage;

public class CustomerPushFrequencyRequest extends BaseRequest {

    public CustomerPushFrequencyRequest() {
        this.type = 91;
        this.url = "http://api.example/api/Push/QueryCustomerPushFrequency";

        this.mResponseClass = CustomerPushFrequencyResponse.class;
    }

}
