/*
 * Serializable reply holding the list of matched SignItem tags.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;

import va.dish.procimg.SignItem;

public class SearchTagsResponse implements Serializable, ContentResponse {

	public List<SignItem> signs;

}
