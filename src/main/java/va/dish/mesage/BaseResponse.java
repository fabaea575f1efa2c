/*
 * Response envelope whose result starts as Exception, so one never given a result reads as an
 * exception.
 */
package va.dish.mesage;

import va.dish.enums.Results;

public class BaseResponse<T> {
	public Results result = Results.Exception;
	public T faildResult;
	public ContentResponse content;
	public int taskType;
	public int mPositon;
	public Object mExtras;
}
