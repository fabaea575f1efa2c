/*
 * Holds page number and page size as ints.
 */
package va.dish.procimg;

/**
 * 请求一页数据
 */
public class PageRequest
{
    public int pageNumber;
    public int pageSize;
}
