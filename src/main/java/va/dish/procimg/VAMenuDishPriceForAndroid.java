/*
 * Serializable price option of a menu dish, carrying localized scale names plus the ingredient and
 * taste choices offered with it.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import va.dish.sys.VADict;

public class VAMenuDishPriceForAndroid implements Serializable {

	private static final long serialVersionUID = 7815044636817157012L;
	public int dishPriceId;
	public List<VADict> scaleName;
	public double dishPrice;
	// true表示沽清、false表示不沽清
	public String dishSoldout;
    /**
     * Held as a String, like dishSoldout, rather than as a boolean.
     */
    public String dishNeedWeigh;
	public boolean vipDiscountable;

	public List<VADishIngredients> dishIngredientsList;
	public int dishIngredientsMinAmount; // 可选配菜最少数量
	public int dishIngredientsMaxAmount; // 可选配菜最大数量
    public List<VADishTaste> dishTasteList;

    /**
     * Same lookup as getScaleName: the first scaleName entry whose Key equals key, or an empty
     * string if the list is null or has no match. The Key of every entry must be non-null.
     */
    public String getSaleName(String key){
		if(scaleName != null) {
			for (Iterator iterator = scaleName.iterator(); iterator.hasNext();) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
		}

		return "";
	}

	public String getScaleName(String key) {
    	if (scaleName != null) {
    		for (Iterator iterator = scaleName.iterator(); iterator.hasNext();) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
    	}
    	return "";
    }
}
