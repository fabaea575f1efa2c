/*
 * Collected post shaped like CollectionFoodPostDetail but without its total count and city ID
 * fields.
 */
package va.dish.procimg;

import java.util.UUID;

public class CollectionMorePostDetail {
	public UUID collectionID;
	public UUID foodPostID;
	public String content;
	public String foodPostSignShop;
	public long createDateTime;
	//收藏时间
	public long collectionDateTime;
	public UUID foodUserID;
	public String imageUrl;
}
