package va.dish.utility.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import va.dish.constant.VAConst;
import va.dish.mesage.VANetworkMessageEx;
import va.dish.sys.MsgState;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;

/**
 * Posts a message as JSON to the message service (SERVICE_URL) with the session cookie, and hands
 * the listener a MsgState on the main thread: mResult is the reply's "result" code (0 when no reply
 * came) and mData the reply parsed as the given class. The int argument is the number of retries
 * after a timeout.
 */
public class VolleyHttpClient {
	/**
	 * Types in flight, kept separately from VolleyClient's list.
	 */
	private static final List<Integer> running = Collections.synchronizedList(new ArrayList<Integer>());

	public static boolean isTaskRunning(int taskType) {
		return running.contains(taskType);
	}

	public static void httpPost(int taskType, VANetworkMessageEx message, Class<?> responseClass,
			VAResponseListener listener) {
		httpPost(taskType, message, responseClass, listener, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, null, 0);
	}

	public static void httpPost(int taskType, VANetworkMessageEx message, Class<?> responseClass,
			VAResponseListener listener, int retries) {
		httpPost(taskType, message, responseClass, listener, retries, null, 0);
	}

	public static void httpPost(int taskType, VANetworkMessageEx message, Class<?> responseClass,
			VAResponseListener listener, Object extras, int pos) {
		httpPost(taskType, message, responseClass, listener, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, extras, pos);
	}

	private static void httpPost(final int taskType, VANetworkMessageEx message, final Class<?> responseClass,
			final VAResponseListener listener, int retries, final Object extras, final int pos) {
		// A cookie already set on the message is kept, and otherwise the cached session cookie is
		// used.
		if (message.getCookie() == null) {
			message.setCookie(VAAppAplication.mCacheData.getCookie());
		}
		// The type is added before queueing, so isTaskRunning is true at once.
		running.add(taskType);
		VolleyClient.queue().add(new JsonPostRequest<MsgState>(VAConst.SERVICE_URL, message, retries) {
			@Override
			MsgState parse(String json) {
				MsgState state = new MsgState();
				// The reply is read twice, once as a tree and once as responseClass; a missing
				// "result" gives 0, and non-JSON arrives as an error.
				state.mResult = JsonParse.getInstance().getObjectFromJson(json, JsonNode.class).path("result").getIntValue();
				// A reply that does not fit responseClass leaves mData null while mResult is still
				// set.
				state.mData = JsonParse.getInstance().getObjectFromJson(json, responseClass);
				return state;
			}

			@Override
			void finish(MsgState state, VolleyError error) {
				if (state == null) {
					// On error the listener gets a new MsgState, and the VolleyError itself is not
					// passed on.
					state = new MsgState();
				}
				state.mTaskType = taskType;
				state.mExtras = extras;
				state.pos = pos;
				// Integer.valueOf removes by value, not by index.
				running.remove(Integer.valueOf(taskType));
				listener.OnFinished(state);
			}
		});
	}
}
