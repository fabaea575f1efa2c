/*
 * Serializable second-level advert entry: ID, name and a rule type code.
 */
package va.dish.procimg;

import java.io.Serializable;

public class AdvertSecondInfo implements Serializable{
	public int advertSecondID;
	public String advertSecondName;
	public int ruleType;
}
