package va.dish.procimg;

import java.util.List;

/**
 * The food diary as its page hands it over for sharing (JSON from the page's script): the diary id,
 * its text, its dishes as the page lists them, and the page's display switches.
 */
public class VAClientShareFoodDiaryDish {
	/**
	 * The page sends id as text, while the share request's foodDiaryId is a long.
	 */
	public String id;
	public String content;
	public List<Object> foodDiaryDishes;
	public boolean isBig;
	public boolean isHideDishName;
}
