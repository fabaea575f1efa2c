package va.dish.utility.http;

import va.dish.mesage.BaseResponse;

/**
 * Receives the reply of a VolleyClient.post on the main thread.
 */
public interface VolleyListener {
	/**
	 * Called once per post, on failure too, carrying the extras and position given to post.
	 */
	void onFinish(BaseResponse response);
}
