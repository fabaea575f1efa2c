package va.dish.sys;

import java.io.Serializable;

/**
 * One language entry of a menu text: the language key and its text.
 */
public class VADict implements Serializable {
	/**
	 * A fixed version lets serialized menu texts read back across builds.
	 */
	private static final long serialVersionUID = 1L;

	public String Key;
	public String Value;
}
