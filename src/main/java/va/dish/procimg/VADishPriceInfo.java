/*
 * One price option of a dish. The constructor gives a fresh object an empty scale-name map rather
 * than a null one.
 */
package va.dish.procimg;

import java.util.HashMap;
import java.util.Map;

public class VADishPriceInfo {
	public int								mDishPriceId;
	public Map<String, String>				mScaleName;
	public double 							mDishPrice;
	public boolean							mDishSoldout;

	public boolean							mDishNeedWight;

	public boolean							mVipDiscountable;

	
	public VADishPriceInfo() {
		mScaleName = new HashMap<String, String>();
	}
	
}
