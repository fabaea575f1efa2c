package va.dish.mesage;

/**
 * Restaurant detail request, message type 1071; pageIndex and pageSize page the evaluations.
 */
public class VARestaurantRequest extends VANetworkMessageEx {
	public int shopId;
	public int pageIndex;
	public int pageSize;

	public VARestaurantRequest() {
		type = 1071;
	}

	/**
	 * The constructor sets only the type. shopId and both paging fields are sent as 0 unless set.
	 */
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
