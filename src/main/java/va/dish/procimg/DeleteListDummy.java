package va.dish.procimg;

/**
 *
 *删除消息中心里面的分页数据
 */
public class DeleteListDummy {
	/**
	 * isClickable records whether the item's time is later than the time delete was clicked.
	 */
	public String title;
	//时间是否大于点击删除 消息的时间
	public boolean isClickable;
}
