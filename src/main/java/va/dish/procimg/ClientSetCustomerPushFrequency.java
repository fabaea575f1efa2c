/*
 * ID and status only: ClientCustomerPushFrequency without its name and central-control fields.
 */
package va.dish.procimg;

public class ClientSetCustomerPushFrequency {
	public int id;
	public boolean status;
}
