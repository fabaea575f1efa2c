/*
 * Menu with localized names and descriptions plus its list of dish categories.
 */
package va.dish.procimg;

import java.util.List;

import va.dish.sys.VADict;

public class VAMenuForAndroid {
	public List<VADict> menuDesc;

	public int menuId;
	public List<VADict> menuName;
	public String menuIcon;
	public List<VAMenuTypeForAndroid> typeList;
}
