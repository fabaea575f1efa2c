/*
 * Request of type 88 for message titles; it adds no parameters.
 */
package va.dish.mesage;

public class MessageTitleRequest extends BaseRequest {
	public MessageTitleRequest(){
		url = "http://api.example/api/Message/QueryMessageTitles";
		type = 88;
		mResponseClass = MessageTitleResponse.class;
	}
}
