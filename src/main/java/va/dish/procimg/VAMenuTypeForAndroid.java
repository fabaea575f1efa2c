/*
 * Serializable dish category of a menu, with a localized name list and its dishes.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import va.dish.sys.VADict;

public class VAMenuTypeForAndroid implements Serializable {
	private static final long serialVersionUID = 3895352991043043324L;
	public List<VADict> dishTypeName;
	public List<VAMenuDishForAndroid> dishList;

	/**
	 * Returns the Value of the first dishTypeName entry whose Key equals key, or an empty string.
	 */
	public String getTypeName(String key) {
		if (dishTypeName != null) {
			for (Iterator iterator = dishTypeName.iterator(); iterator.hasNext(); ) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
		}
		return "";
	}
}
