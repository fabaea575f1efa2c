/*
 * Address-book contact enriched with a user ID, customer image string and a relationship status
 * code.
 */
package va.dish.procimg;

import java.util.UUID;

public class AddressBookInfo
{
	public Long photoid;
	public Long contactid;
	public String UserName;
	/***
	 * 1 用户拥有
	 * 2 添加关注
	 * 3 邀请好友
	 */
	public int UnAttentionOrInviteOrHead;
	public String MobilePhoneNumber;
	public String CustomerImage;
	public UUID UserID;
}
