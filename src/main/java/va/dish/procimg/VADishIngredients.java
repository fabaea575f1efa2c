/*
 * Serializable optional ingredient of an ordered dish, holding an id, name, price, quantity and
 * VIP discount flag, which VAOrderInfo turns into JSON through getJsonString.
 */
package va.dish.procimg;

import java.io.Serializable;

import org.json.JSONException;

import va.order.sys.base.WrappedJsonObject;

public class VADishIngredients implements Serializable {

	private static final long	serialVersionUID					= 3221927181316815918L;
	
	public int					ingredientsId;
	
	public String				ingredientsName;
	
	public double				ingredientsPrice;
	
	public int					quantity;
	
	public boolean				vipDiscountable;

	/**
	 * Copies the five fields under matching keys. If any put throws JSONException the method
	 * returns null, which then ends up as a null entry in VAOrderInfo's ingredient array.
	 */
	public WrappedJsonObject getJsonString() {
		WrappedJsonObject result = new WrappedJsonObject();
		try {
			result.put("ingredientsId", ingredientsId);
			result.put("ingredientsName", ingredientsName);
			result.put("ingredientsPrice", ingredientsPrice);
			result.put("quantity", quantity);
			result.put("vipDiscountable", vipDiscountable);
		} catch (JSONException e) {
			result = null;
			e.printStackTrace();
		}

		return result;
	}

}
