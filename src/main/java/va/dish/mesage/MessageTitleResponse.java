/*
 * Serializable reply holding the list of message titles.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;

import va.dish.procimg.MessageTitle;

public class MessageTitleResponse implements Serializable, ContentResponse {

	public List<MessageTitle> messageTitles;

}
