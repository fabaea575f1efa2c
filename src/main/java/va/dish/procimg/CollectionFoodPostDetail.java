/*
 * Collected food post with collection and post IDs, text, shop sign, count, two long timestamps,
 * author, image and city.
 */
package va.dish.procimg;

import java.util.UUID;

public class CollectionFoodPostDetail
{
    public UUID collectionID;
    public UUID foodPostID;
    public String content;
    public String foodPostSignShop;
    public int totalCount;
    public long collectionDateTime;
    public long createDateTime;
    public UUID foodUserID;
    public String imageUrl;
    public int cityID;
}
