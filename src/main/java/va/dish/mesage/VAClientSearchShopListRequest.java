/*
 * Shop search message with a keyword and a page size; shopId has no setter and stays 0 unless
 * assigned directly.
 */
package va.dish.mesage;

public class VAClientSearchShopListRequest extends VANetworkMessageEx {
	public int shopId;
	public int pageSize;
	public String searchKeyWord;

	public VAClientSearchShopListRequest() {
		// Type code 1200; the reply is VAClientSearchShopListReponse (1201).
		type = 1200;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
}
