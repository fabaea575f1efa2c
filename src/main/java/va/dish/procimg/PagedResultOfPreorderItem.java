/*
 * Non-generic PagedResult of VAPreorderDetail: the page's list plus total row count.
 */
package va.dish.procimg;

import java.util.List;

public class PagedResultOfPreorderItem {

	public List<VAPreorderDetail> list;
	
	public int rowsCount;
}
