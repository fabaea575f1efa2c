package va.dish.utility.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import org.codehaus.jackson.JsonNode;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import va.dish.constant.VAConst;
import va.dish.enums.Results;
import va.dish.mesage.BaseRequest;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.ContentResponse;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;

/**
 * Sends a BaseRequest's public fields as JSON to its url and hands the listener a BaseResponse on
 * the main thread. The int argument is the number of retries after a timeout.
 */
public class VolleyClient {
	private static RequestQueue queue;
	/**
	 * Types of requests in flight; a type may appear more than once, and each finish removes one.
	 */
	private static final List<Integer> running = Collections.synchronizedList(new ArrayList<Integer>());

	/**
	 * The address a server url stands for: a relative url is taken on APP_BASE_URL, and the system
	 * property dish.server (e.g. http://127.0.0.1:8080/), when set, replaces scheme and host. The
	 * slashes after the host are taken as one.
	 */
	public static String serverUrl(String url) {
		if (!url.startsWith("http")) {
			// APP_BASE_URL is prefixed as is, so it must join cleanly with the relative url.
			url = VAConst.APP_BASE_URL + url;
		}
		String server = System.getProperty("dish.server");
		return url.replaceFirst("^(https?://[^/]*)/*",
				server == null ? "$1/" : Matcher.quoteReplacement(server.replaceFirst("/*$", "/")));
	}

	/**
	 * Only one queue is ever made, on the application context, so it outlives any screen.
	 */
	static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = Volley.newRequestQueue(VAAppAplication.getInstance());
		}
		return queue;
	}

	public static boolean isTaskRunning(int type) {
		return running.contains(type);
	}

	public static void post(BaseRequest request, VolleyListener listener) {
		post(request, listener, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, null, 0);
	}

	public static void post(BaseRequest request, VolleyListener listener, int retries) {
		post(request, listener, retries, null, 0);
	}

	public static void post(BaseRequest request, final VolleyListener listener, int retries, final Object extras,
			final int position) {
		final int type = request.type;
		final Class<? extends ContentResponse> contentClass = request.mResponseClass;
		// The type is added before queueing, so isTaskRunning is true at once.
		running.add(type);
		queue().add(new JsonPostRequest<BaseResponse>(request.url, request, retries) {
			@Override
			BaseResponse parse(String json) {
				JsonParse parser = JsonParse.getInstance();
				JsonNode tree = parser.getObjectFromJson(json, JsonNode.class);
				BaseResponse response = new BaseResponse();
				// A missing or unknown result, or a reply that is not JSON, throws here and
				// arrives as a ParseError.
				response.result = Results.valueOf(tree.path("result").getTextValue());
				response.faildResult = tree.path("faildResult").getTextValue();
				// content is written back to text and read as the request's response class; a
				// failed read leaves it null.
				response.content = parser.getObjectFromJson(tree.path("content").toString(), contentClass);
				return response;
			}

			@Override
			void finish(BaseResponse response, VolleyError error) {
				// NotConnected is set only when no server reply came; an error reply from the
				// server leaves result unset.
				if (response == null) {
					response = new BaseResponse();
					if (error.networkResponse == null) {
						response.result = Results.NotConnected;
					}
				}
				response.taskType = type;
				response.mExtras = extras;
				response.mPositon = position;
				// Integer.valueOf makes remove work by value; an int argument would remove by
				// index.
				running.remove(Integer.valueOf(type));
				listener.onFinish(response);
			}
		});
	}
}
