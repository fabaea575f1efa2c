/*
 * Empty reply to the push frequency request.
 */
package va.dish.mesage;

public class SetCustomerPushFrequencyResponse implements ContentResponse {

}
