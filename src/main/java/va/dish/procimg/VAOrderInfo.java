/*
 * Serializable ordered dish line whose getJsonString builds the JSON object sent for it. That
 * object nests the taste object from VADishTaste and each ingredient object from
 * VADishIngredients.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.json.JSONArray;
import org.json.JSONException;

import va.order.util.AppLogger;
import va.order.sys.base.WrappedJsonObject;

public class VAOrderInfo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	
	public int					mDishId;
	
	public String				mDishName;
	
	public double				mUnitPrice;
	
	public double				mQuantity;
	
	public int					mDishPriceI18nId;
	
	public String				mDishPriceName;
	
	public String				dishTypeName;
	
	public boolean				mVipDiscountable;

	// 图片的地址
	@JsonIgnore
	public String				thumbnailUrlString;

	public String markName;										// 特注信息

	public VADishTaste dishTaste;

	public List<VADishIngredients> dishIngredients;

	@JsonIgnore
	public int clickCount;

	/**
	 * Returns null if any put throws JSONException, after logging the partial object; a successful
	 * result is logged too.
	 */
	public WrappedJsonObject getJsonString() {
		WrappedJsonObject result = new WrappedJsonObject();
		try {
			result.put("dishId", mDishId);
			result.put("dishName", mDishName);
			result.put("unitPrice", mUnitPrice);
			result.put("quantity", mQuantity);
			result.put("dishPriceI18nId", mDishPriceI18nId);
			result.put("dishId", mDishId);
			result.put("dishPriceName", mDishPriceName);
			// A null markName is sent as an empty string rather than left out.
			result.put("markName", markName == null ? "" : markName);
			result.put("dishTypeName", dishTypeName);
			result.put("vipDiscountable", mVipDiscountable);
			// A missing taste is sent as an empty string, not as an empty object, so the receiver
			// sees a string in that field.
			result.put("dishTaste", dishTaste == null ? "" : dishTaste.getJsonString());
			JSONArray dishIngredientsArray = new JSONArray();
			if (dishIngredients != null) {
				for (VADishIngredients dishIngredients : dishIngredients) {
					dishIngredientsArray.put(dishIngredients.getJsonString());
				}
			}
			// A null ingredient list is sent as an empty string rather than an empty array. An
			// ingredient whose own getJsonString failed adds a null to the array.
			result.put("dishIngredients", dishIngredients == null ? "" : dishIngredientsArray);

			AppLogger.logMessage(result.toString());
		} catch (JSONException e) {
			AppLogger.logMessage(result.toString());
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
}
