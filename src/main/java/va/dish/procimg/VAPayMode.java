package va.dish.procimg;

import java.io.Serializable;

/**
 * A payment method the server offers, by id and display name.
 */
public class VAPayMode implements Serializable {
	/**
	 * A fixed version lets pay modes serialized by one build read back in another.
	 */
	private static final long serialVersionUID = 1L;

	public int payModeId;
	public String payModeName;

	public int getPayModeId() {
		return payModeId;
	}
}
