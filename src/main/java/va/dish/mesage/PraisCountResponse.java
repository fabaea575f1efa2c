/*
 * Reply carrying a single integer praise count, which is 0 until filled.
 */
package va.dish.mesage;

public class PraisCountResponse implements ContentResponse {

    public int count;
}
