/*
 * Serializable share payload: content text, image URL and share URL.
 */
package va.dish.procimg;

import java.io.Serializable;

public class Redenvelope implements Serializable
{
	private static final long serialVersionUID = 1L;
    public String content;
    public String imgUrl;
    public String shareUrl;//分享URL
}
