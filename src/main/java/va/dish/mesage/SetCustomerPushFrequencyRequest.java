/*
 * Request of type 92 that sets a customer's push frequency, given as a string, and is sent to an
 * absolute URL.
 */
package va.dish.mesage;

public class SetCustomerPushFrequencyRequest extends BaseRequest {
	public SetCustomerPushFrequencyRequest(){
		url = "http://api.example/api/Push/SetCustomerPushFrequency";
		type = 92;
		mResponseClass = SetCustomerPushFrequencyResponse.class;
	}
	
	public String customerPushFrequency;
}
