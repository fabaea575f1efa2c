package va.dish.utility.http;

import va.dish.sys.MsgState;

/**
 * Receives the reply of a VolleyHttpClient.httpPost on the main thread.
 */
public interface VAResponseListener {
	/**
	 * Called once per request, on failure as well as on success.
	 */
	void OnFinished(MsgState msg);
}
