/*
 * Serializable reply holding the list of channel shop items.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;

import va.dish.procimg.ChannelShopItem;

public class ShopChannelTabResponse implements Serializable, ContentResponse {
	public List<ChannelShopItem> channelShopItems;

}
