/*
 * Request of type 142 that sends an invitation message to one address book entry.
 */
package va.dish.mesage;

import java.util.UUID;

public class SendInvitionRequest extends BaseRequest{
    public SendInvitionRequest(){
        url = "api/FoodPostUserInfo/SendInvition";
        type = 142;
        mResponseClass = SendInvitionResponse.class;
    }

    public UUID addressBookID;
    public String msg;
}
