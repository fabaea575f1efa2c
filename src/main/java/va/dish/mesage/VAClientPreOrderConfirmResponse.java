/*
 * Declares no fields and no constructor, so everything it has, including its type value, comes
 * from VANetworkMessageEx.
 */
package va.dish.mesage;

public class VAClientPreOrderConfirmResponse extends VANetworkMessageEx {

}
