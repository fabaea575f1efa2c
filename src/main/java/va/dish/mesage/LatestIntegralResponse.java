/*
 * Reply with an event description, an integer value and an isShow flag that defaults to false.
 */
package va.dish.mesage;

public class LatestIntegralResponse implements ContentResponse{

	public String integraEventDesc;
	public int integralValue;
	public boolean isShow;
}
