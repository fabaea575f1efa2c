/*
 * Request of type 89 for message contents under one title, sent to an absolute URL.
 */
package va.dish.mesage;

public class MessageContentRequest extends BaseRequest{
	public MessageContentRequest(){
		url = "http://api.example/api/Message/QueryMessageContents";
		type = 89;
		mResponseClass = MessageContentResponse.class;
	}
	public int titleId;
	public int PageNumber;//页码
	public int PageSize;//页大小
	/**
	 * The name is fully qualified because this package declares its own PageRequest, which would
	 * otherwise take precedence over the procimg one.
	 */
	public va.dish.procimg.PageRequest pageRequest;
}
