/*
 * Notification about a food post: text, post and user IDs, time, an image-visibility flag,
 * operator details, post image and message type.
 */
package va.dish.procimg;

import java.util.UUID;

import va.dish.enums.PostMessageTypes;

public class FoodPostMessage {
	public String messageContent;
	public UUID foodPostID;
	public UUID foodUserID;
	public long createDateTime;
	//是否显示出图片
	public boolean isShow;
	public String customerImageUrl;
	public String operatorUserName; 
	public String foodPostImageUrl;
	public PostMessageTypes postMessageType;
	public UUID operatorID;
	public UUID messageId;
}
