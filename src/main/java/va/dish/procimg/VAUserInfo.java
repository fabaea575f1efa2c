package va.dish.procimg;

import java.io.Serializable;
import java.util.UUID;

/**
 * The signed-in user as the login replies describe it.
 */
public class VAUserInfo implements Serializable {
	/**
	 * A fixed version lets a user passed between screens read back the same.
	 */
	private static final long serialVersionUID = 1L;

	public UUID userID;
	public String mobilePhone;
	public String displayName;
	public String eCardNumber;
}
