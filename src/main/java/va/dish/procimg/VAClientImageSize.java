/*
 * Serializable pair of an image type code and a string value.
 */
package va.dish.procimg;

import java.io.Serializable;

public class VAClientImageSize implements Serializable{

	private static final long serialVersionUID = 1L;

	public int imageType;
	public String value;

}
