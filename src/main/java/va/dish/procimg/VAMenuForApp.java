/*
 * Serializable short menu entry holding only an id, a plain name and a URL.
 */
package va.dish.procimg;

import java.io.Serializable;

public class VAMenuForApp implements Serializable {

	private static final long	serialVersionUID	= -9185109468584747089L;
	public int					menuId;
	public String				menuName;
	public String				menuUrl;

}
