/*
 * Named link entry with a display name and a URL.
 */
package va.dish.procimg;

public class ClientIntegralEntrance {
	public String name;
	public String url;
}
