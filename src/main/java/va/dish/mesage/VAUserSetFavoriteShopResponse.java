/*
 * Adds no fields; its constructor only sets type to 1141.
 */
package va.dish.mesage;

public class VAUserSetFavoriteShopResponse extends VANetworkMessageEx{

	public VAUserSetFavoriteShopResponse() {
        type = 1141;
	
	}

}
