/*
 * Count of ordered dishes for one dish type name.
 */
package va.dish.procimg;

public class VAMenuTypeOrderedInfo {
	public String dishType = null;
	public int dishNumber = 0;
}
