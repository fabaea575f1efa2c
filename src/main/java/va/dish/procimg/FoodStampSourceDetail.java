/*
 * One balance change entry: name, long time, operator text and amount.
 */
package va.dish.procimg;

/**
 * 得到用户快点币明细
 */
public class FoodStampSourceDetail {
	public String name;
	public long exchangeTime;
	public String operatorContent;
	/** 变更金额 */
	public double amount;
	
}
