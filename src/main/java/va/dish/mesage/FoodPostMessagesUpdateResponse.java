/*
 * Response to the message update request, holding an update type, a message id and a message type
 * that stay null until filled.
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.enums.MessageTypes;
import va.dish.enums.MessagesUpdateTypes;

public class FoodPostMessagesUpdateResponse implements ContentResponse {
	public MessagesUpdateTypes updateType;
	public UUID messageId;
	
	public MessageTypes messageType;

}
