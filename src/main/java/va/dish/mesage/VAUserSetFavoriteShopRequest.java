/*
 * Asks to set the favorite state of the shop given by shopId to isFavorite, under type 1140.
 */
package va.dish.mesage;

public class VAUserSetFavoriteShopRequest extends VANetworkMessageEx {
	public boolean isFavorite;
	public int shopId;

	public VAUserSetFavoriteShopRequest() {
		type = 1140;
	}

	/**
	 * Getter shares its name with the field, while the setter is setFavorite, giving the bean
	 * property name favorite.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

}
