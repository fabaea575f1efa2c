/*
 * Serializable shop-channel entry: name, ID, URL, first-level title ID and an index.
 */
package va.dish.procimg;

import java.io.Serializable;

/**
 * 频道商家实体类
 */ 
public class ChannelShopItem implements Serializable {
    public String channelName;
    public int shopChannelID;
    public String channelUrl;
    public int firstTitleID;//一级标题ID
    public int channelIndex;
}
