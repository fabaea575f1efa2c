/*
 * Profile reply for a food post user: name, sex, image, signature, city, phone and several
 * counters. The fan, collection, attention and post counts are held as Strings, while messageCount
 * and foodPostLevel are ints. The flags default to false until set.
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.enums.UserSexs;

public class FoodPostUserInfoResponse implements ContentResponse{

	public UUID foodUserId;
	public String userName;
	public UserSexs customerSex;
	public String customerImage;
	public String foodSignContent;//签名内容
	public String fansCount;//粉丝数
	public String collectionCount;//收藏数
	public String attentionCount;//关注数
	public String foodPostCount;//晒帖总数
	public int messageCount;//消息总数
	public int foodPostLevel;//美食家星级
	public boolean isAttention;//是否已关注
	public boolean isComment;//是否可评论
	public boolean isv;//是否是自媒体
	public String homeCity;//所在城市
	public String mobilePhoneNumber;//用户手机号

}
