/*
 * One push-frequency option with ID, name, on/off status and a central-control flag.
 */
package va.dish.procimg;

public class ClientCustomerPushFrequency {
	public int id;
	public String name;
	public boolean status;
	public boolean isCenterControl;
}
