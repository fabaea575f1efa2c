package va.dish.procimg;

import java.io.Serializable;

/**
 * The user's VIP level at a shop; discount is the factor applied to dish prices (1 = none).
 */
public class VAShopVipInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A discount of 0.9 turns a price of 50.0 into 45.0.
	 */
	public double discount;
}
