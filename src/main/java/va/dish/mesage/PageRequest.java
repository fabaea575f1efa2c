package va.dish.mesage;

/**
 * Field names are capitalised, unlike the lowercase pageNumber used by most requests.
 */
public class PageRequest {

	public int PageNumber;//页码
	public int PageSize;//页大小
}
