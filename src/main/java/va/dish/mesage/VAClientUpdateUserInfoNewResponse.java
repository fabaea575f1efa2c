/*
 * Reply reporting whether a same-name user exists, as an int flag with a getter and setter, tagged
 * with message type 1191.
 */
package va.dish.mesage;

public class VAClientUpdateUserInfoNewResponse extends VANetworkMessageEx {

	public int isExists;         // 是否存在同名用户 1为存在 0为不存在

	public int getIsExists() {
		return isExists;
	}

	public void setIsExists(int isExists) {
		this.isExists = isExists;
	}

	public VAClientUpdateUserInfoNewResponse() {
		type = 1191;
	}
}
