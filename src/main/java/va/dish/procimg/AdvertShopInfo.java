/*
 * Serializable first-level advert entry that carries its list of second-level entries.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;

public class AdvertShopInfo implements Serializable{
	public int advertFirstID;
	public String advertFirstName;
	public int type;
	public List<AdvertSecondInfo> advertSecondInfoList;
}
