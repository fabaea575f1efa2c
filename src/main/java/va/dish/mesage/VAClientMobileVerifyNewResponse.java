/*
 * Verification reply carrying the user info, the shop discount, the new-mobile and same-name
 * flags, balances, a device-lock message, the union id and an official user UUID; the constructor
 * sets message type 1171. Fields are public, and some of them also have accessors.
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.procimg.VAUserInfo;

public class VAClientMobileVerifyNewResponse extends VANetworkMessageEx {
	public VAUserInfo userInfo;
	public double userCurrentShopDiscount;
	public boolean isNewMobile;
	public double rationBalance;
	public double executedRedEnvelopeAmount;
	public String deviceLockMessage;
	public int isExists;                            //是否存在同名用户	0:不存在同名用户     1:存在同名用户
	public int verificationCodeDigit;
	public String unionId;
	/**
	 * The capitalised name is used as it stands, both by the accessors and by toString.
	 */
	public UUID OfficialUserID;

	public VAUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(VAUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public double getUserCurrentShopDiscount() {
		return userCurrentShopDiscount;
	}

	public boolean isNewMobile() {
		return isNewMobile;
	}

	public void setIsExists(int isExists) {
		this.isExists = isExists;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionId() {
		return unionId;
	}

	public int getIsExists() {
		return isExists;
	}

	public UUID getOfficialUserID() {
		return OfficialUserID;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this bare
	 * assignment targets the field without needing this.
	 */
	public void setOfficialUserID(UUID officialUserID) {
		OfficialUserID = officialUserID;
	}

	public VAClientMobileVerifyNewResponse() {
		type = 1171;
	}

	@Override
	public String toString() {
		// Builds a single-line dump of every field except verificationCodeDigit. The string fields
		// are wrapped in single quotes, so a null shows as 'null'.
		return "VAClientMobileVerifyNewResponse{" +
				"userInfo=" + userInfo +
				", userCurrentShopDiscount=" + userCurrentShopDiscount +
				", isNewMobile=" + isNewMobile +
				", rationBalance=" + rationBalance +
				", executedRedEnvelopeAmount=" + executedRedEnvelopeAmount +
				", deviceLockMessage='" + deviceLockMessage + '\'' +
				", isExists=" + isExists +
				", unionId='" + unionId + '\'' +
				", officialUserID='" + OfficialUserID + '\'' +
				'}';
	}
}
