package va.dish.procimg;

import java.util.List;

/**
 * 封装查询的分页结果（泛型类型）
 */
public class PagedResult<T> 
{
	/**
	 * 查询出的指定页的数据
	 */
	 public List<T> list;
	
	/**
	 * 查到的总记录数
	 */
	 public int rowsCount;
	
}
