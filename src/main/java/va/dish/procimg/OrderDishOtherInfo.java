/*
 * Serializable dish image, praise count and flag, and dish ID.
 */
package va.dish.procimg;

import java.io.Serializable;

public class OrderDishOtherInfo implements Serializable{
	private static final long serialVersionUID = -1664589002194072420L;
	public String orderDishImageUrl;
	public int orderDishPraiseNum;
	public boolean orderDishIsPraise;
	public Long dishId;
}
