/*
 * Registration reply carrying a card number string, tagged with message type 1012.
 */
package va.dish.mesage;

public class VAClientRegisterResponse extends VANetworkMessageEx {
	
	public String eCardNumber;

	public VAClientRegisterResponse(){
		type = 1012;
	}
}
