// The server stand-in (tests and the start runner only): the app's server on 127.0.0.1.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers both protocols of the app: a message posted to .../VAmsg.aspx goes to the handler of its
 * "type" and is answered with the reply message, its type code + 1 and its VAResult code in
 * "result"; a post to api/... goes to the handler of its path and is answered as
 * {result, faildResult, content}. Handlers are added with message(code, h) and api(path, h),
 * one file per group of calls (see StartCalls).
 */
public class DishServer {
	/**
	 * Fills reply (the reply message, or the content of an api answer) from the request. A message
	 * handler returns its VAResult code; an api handler returns null for Success or the failure name.
	 */
	public interface Handler {
		Object answer(JsonNode request, ObjectNode reply) throws Exception;
	}

	public static final ObjectMapper JSON = new ObjectMapper();
	public final JsonNode seed;
	public final List<ObjectNode> users = Collections.synchronizedList(new ArrayList<ObjectNode>());
	public final Map<String, ObjectNode> sessions = new ConcurrentHashMap<String, ObjectNode>();
	/** The login code asked for each phone number (no SMS is sent). */
	public final Map<String, String> loginCodes = new ConcurrentHashMap<String, String>();
	/** The orders made at checkout, oldest first (see PayCalls). */
	public final List<ObjectNode> orders = Collections.synchronizedList(new ArrayList<ObjectNode>());
	/** Files the app downloads (the shops' menu archives, the pages), by path: a GET of the path answers the bytes. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** The food posts, with their praise, collections and comments (see PostCalls). */
	public final List<ObjectNode> posts = Collections.synchronizedList(new ArrayList<ObjectNode>());
	/** Follows: "foodUserID" follows "attentionUserID" (see FollowCalls). */
	public final List<ObjectNode> follows = Collections.synchronizedList(new ArrayList<ObjectNode>());
	private final Map<Integer, Handler> messages = new ConcurrentHashMap<Integer, Handler>();
	private final Map<String, Handler> apis = new ConcurrentHashMap<String, Handler>();
	private final HttpServer http;

	/** Starts on the given port, or on a free one for 0. */
	public DishServer(int port) throws IOException {
		seed = JSON.readTree(new File(System.getProperty("basedir", "."), "stubs/server/seed.json"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StartCalls.install(this);
		ShopCalls.install(this);
		CityCalls.install(this);
		AccountCalls.install(this);
		PostCalls.install(this);
		PublishCalls.install(this);
		FollowCalls.install(this);
		MenuCalls.install(this);
		PayCalls.install(this);
		CouponCalls.install(this);
		MessageCalls.install(this);
		MeCalls.install(this);
		OrderCalls.install(this);
		http.createContext("/", this::serve);
		http.start();
	}

	/** The value for the system property dish.server. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Serves a plain page that shows the text at the path, and answers its address on this server. */
	public String page(String path, String text) {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text + "</title></head><body><p>" + text + "</p></body></html>";
		files.put(path.replaceFirst("\\?.*", "").toLowerCase(), html.getBytes(StandardCharsets.UTF_8));
		return url() + path;
	}

	public void stop() {
		http.stop(0);
	}

	/** The handler of a message type, or null. */
	public Handler message(int type) {
		return messages.get(type);
	}

	public void message(int type, Handler handler) {
		messages.put(type, handler);
	}

	/** The handler of an api path, or null. */
	public Handler api(String path) {
		return apis.get(path.toLowerCase());
	}

	public void api(String path, Handler handler) {
		apis.put(path.toLowerCase(), handler);
	}

	/** The user whose session token the request carries (cookie or Token), or null. */
	public ObjectNode user(JsonNode request) {
		String token = request.path(request.has("Token") ? "Token" : "cookie").getTextValue();
		return token == null ? null : sessions.get(token);
	}

	/** A new user with a new session token in "cookie". */
	public ObjectNode newUser() {
		ObjectNode user = JSON.createObjectNode();
		user.put("userID", UUID.randomUUID().toString());
		user.put("eCardNumber", String.valueOf(100001 + users.size()));
		user.put("mobilePhone", "");
		user.put("displayName", "");
		user.put("customerSex", 0);
		users.add(user);
		return newSession(user);
	}

	public ObjectNode newSession(ObjectNode user) {
		String token = UUID.randomUUID().toString();
		user.put("cookie", token);
		sessions.put(token, user);
		return user;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase();
		boolean isMessage = path.endsWith("vamsg.aspx");
		if (files.containsKey(path)) {
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
			exchange.sendResponseHeaders(200, files.get(path).length);
			exchange.getResponseBody().write(files.get(path));
			exchange.close();
			return;
		}
		int status = 200;
		byte[] body = new byte[0];
		try {
			JsonNode request = JSON.readTree(exchange.getRequestBody());
			Handler handler = isMessage ? messages.get(request.path("type").getIntValue()) : apis.get(path);
			if (handler == null) {
				status = 404;
			} else {
				ObjectNode reply = JSON.createObjectNode();
				Object result = handler.answer(request, reply);
				ObjectNode answer = reply;
				if (isMessage) {
					reply.put("type", request.path("type").getIntValue() + 1);
					reply.put("result", (Integer) result);
				} else {
					answer = JSON.createObjectNode();
					answer.put("result", result == null ? "Success" : "Failed");
					answer.put("faildResult", result == null ? null : result.toString());
					answer.put("content", reply);
				}
				body = JSON.writeValueAsBytes(answer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
