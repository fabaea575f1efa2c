/*
 * Request message for the food post message update endpoint. Its constructor fixes the type code,
 * response class and relative URL. The caller fills updateType, messageType and messageId before
 * the request is sent.
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.enums.MessageTypes;
import va.dish.enums.MessagesUpdateTypes;

public class FoodPostMessagesUpdateRequest extends BaseRequest{
	
	public MessagesUpdateTypes updateType;
	
	/**
	 * 消息类型
	 */
	public MessageTypes messageType;
	
	public UUID messageId;
	
	/**
	 * Type 137 is paired with FoodPostMessagesUpdateResponse, which declares the same three field
	 * names as this request.
	 */
	public FoodPostMessagesUpdateRequest(){
		this.type = 137;
		this.mResponseClass = FoodPostMessagesUpdateResponse.class;
		this.url = "api/FoodMessage/FoodPostMessagesUpdate";
	}
	
}
