/*
 * Per-dish sale count and praise number, keyed by the dish ID.
 */
package va.dish.procimg;

public class DishPraiseInfo {
	public long dishId;
	public int orderDishSaleCount;
	public int orderDishPraiseNum;	//赞标识
}
