package va.dish.sys;

/**
 * Result of a message sent by VolleyHttpClient: mResult holds a VAResult code (0 when no reply came).
 */
public class MsgState {
	public int mTaskType;
	/**
	 * ExceptionHandler deletes a crash report only when this is 1.
	 */
	public int mResult;
	public Object mData;
	public Object mExtras;
	public int pos;
}
