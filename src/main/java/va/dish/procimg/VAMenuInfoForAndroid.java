/*
 * Top-level menu data: a version string, language keys and the menus.
 */
package va.dish.procimg;

import java.util.List;

public class VAMenuInfoForAndroid {
	public String version;
	public List<String> languages;
	public List<VAMenuForAndroid> menus;
}
