/*
 * Pairs an operation type string with a method name string.
 */
package va.dish.procimg;

public class ClientIntegralOperates {
	public String type;
	public String methodName;
}
