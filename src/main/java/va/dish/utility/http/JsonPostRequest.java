package va.dish.utility.http;

import java.nio.charset.Charset;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import va.dish.utility.JsonParse;

/**
 * Posts an object as JSON to a server address; the reply is parsed on the network thread and
 * handed to finish on the main thread (with the error, and a null result, when none came).
 */
abstract class JsonPostRequest<T> extends Request<T> {
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private final String body;

	JsonPostRequest(String url, Object message, int retries) {
		// No error listener is given because deliverError is overridden.
		super(Method.POST, VolleyClient.serverUrl(url), null);
		// The body is built once, so later changes to message are not sent.
		body = JsonParse.getInstance().getJsonFromObject(message);
		// Replies are never taken from Volley's cache.
		setShouldCache(false);
		// Volley's default timeout and backoff apply, and only the retry count varies.
		setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	abstract T parse(String json);

	abstract void finish(T result, VolleyError error);

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		return body.getBytes(UTF_8);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// This runs on Volley's network thread, and a null cache entry keeps the reply
			// uncached.
			return Response.success(parse(new String(response.data, UTF_8)), null);
		} catch (RuntimeException e) {
			return Response.error(new ParseError(response));
		}
	}

	@Override
	protected void deliverResponse(T result) {
		finish(result, null);
	}

	@Override
	public void deliverError(VolleyError error) {
		finish(null, error);
	}
}
