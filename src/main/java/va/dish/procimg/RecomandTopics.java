/*
 * Serializable topic as a value string and a type string.
 */
package va.dish.procimg;

import java.io.Serializable;

public class RecomandTopics implements Serializable
{
	private static final long serialVersionUID = 1L;
    public String value;
    public String type;
}
