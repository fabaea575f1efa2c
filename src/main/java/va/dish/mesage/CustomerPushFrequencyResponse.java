/*
 * Reply holding a list of ClientCustomerPushFrequency entries.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.ClientCustomerPushFrequency;

public class CustomerPushFrequencyResponse implements ContentResponse {
    public List<ClientCustomerPushFrequency> clientCustomerPushFrequencys;
}
