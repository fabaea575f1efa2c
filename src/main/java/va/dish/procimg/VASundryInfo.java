package va.dish.procimg;

import java.io.Serializable;

/**
 * A shop's sundry charge (tea fee and the like) on an order. sundryChargeMode: 1 a fixed fee, 2 a
 * percentage of the order (price is the rate), 3 a price per unit of sundryStandard (per person
 * when required).
 */
public class VASundryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String sundryName;
	public String sundryStandard;
	public int sundryChargeMode;
	/**
	 * In mode 3, a price of 2 per person for 4 people comes to 8.
	 */
	public double price;
	public boolean required;
	public int quantity;
}
