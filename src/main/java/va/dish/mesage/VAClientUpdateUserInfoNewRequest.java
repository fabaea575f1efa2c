/*
 * Message updating a user's profile: display name, sex code, profile image info and default
 * payment. Each value is written onto its public field by a setter after the constructor sets the
 * type.
 */
package va.dish.mesage;

public class VAClientUpdateUserInfoNewRequest extends VANetworkMessageEx {
	public String displayName;
	public int customerSex;
	public String personalImgInfo; // 个人头像
	public int defaultPayment;

	public VAClientUpdateUserInfoNewRequest() {
		// Type code 1190; the reply uses 1191.
		type = 1190;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCustomerSex(int customerSex) {
		this.customerSex = customerSex;
	}

	public void setPersonalImgInfo(String personalImgInfo) {
		this.personalImgInfo = personalImgInfo;
	}

	public void setDefaultPayment(int defaultPayment) {
		this.defaultPayment = defaultPayment;
	}
}
