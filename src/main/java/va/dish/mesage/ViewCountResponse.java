/*
 * Reply holding one int count; implements ContentResponse instead of extending VANetworkMessageEx.
 */
package va.dish.mesage;

public class ViewCountResponse implements ContentResponse {
	public int count;
}
