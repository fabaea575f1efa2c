/*
 * Reply with a list of message contents and rowCount, the total number of rows.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.MessageContent;

public class MessageContentResponse implements ContentResponse {

	public List<MessageContent> messageContents;//消息内容列表
	public int rowCount;//总条数
}
