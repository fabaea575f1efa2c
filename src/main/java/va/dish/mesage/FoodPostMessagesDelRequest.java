/*
 * Request naming one message by UUID, with a deletion type and a message type. Its constructor
 * sets type 153, FoodPostMessagesDelResponse and a relative path.
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.enums.MessageTypes;
import va.dish.enums.MessagesDelTypes;

public class FoodPostMessagesDelRequest extends BaseRequest {

    public UUID messageId;
    public MessagesDelTypes delType;

    public MessageTypes messageType;

    public FoodPostMessagesDelRequest() {

        type = 153;
        mResponseClass = FoodPostMessagesDelResponse.class;
        url = "api/FoodMessage/FoodPostMessagesDel";

    }
}
