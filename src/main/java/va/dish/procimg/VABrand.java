package va.dish.procimg;

import java.io.Serializable;

/**
 * Base of the brand banners.
 */
public class VABrand implements Serializable {
	/**
	 * A fixed version lets serialized brands read back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
