// The server stand-in (tests and the start runner only): the message center.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The user's messages (124), marking them read (137) and deleting them (153). The "User" messages
 * come from the state: the praise, comments and collections that others gave the user's posts, and
 * who follows the user; the "System" ones are the seed's "systemMessages". Each has an id made from
 * what it tells of, so it stays the same; the user's "readMessages" and "deletedMessages" hold ids.
 */
final class MessageCalls {
	static final String ZERO = "00000000-0000-0000-0000-000000000000";

	static void install(final DishServer server) {
		server.api("api/FoodMessage/FoodPostMessages", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			List<JsonNode> list = new ArrayList<JsonNode>(messages(server, user, PostCalls.text(request, "messageType")));
			ObjectNode page = content.putObject("foodPostMessageResponses");
			page.putArray("list").addAll(CouponCalls.page(request, list));
			page.put("rowsCount", list.size());
			return null;
		});
		server.api("api/FoodMessage/FoodPostMessagesUpdate", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			mark(server, user, "readMessages", request);
			content.put("updateType", request.get("updateType"));
			content.put("messageId", request.get("messageId"));
			content.put("messageType", request.get("messageType"));
			return null;
		});
		server.api("api/FoodMessage/FoodPostMessagesDel", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			mark(server, user, "deletedMessages", request);
			content.put("messageId", "DelById".equals(PostCalls.text(request, "delType")) ? PostCalls.text(request, "messageId") : ZERO);
			return null;
		});
	}

	/** Adds the request's message (ById/DelById), or all the user's of its type, to the user's list. */
	static void mark(DishServer server, ObjectNode user, String field, JsonNode request) {
		ArrayNode ids = user.has(field) ? (ArrayNode) user.get(field) : user.putArray(field);
		if (PostCalls.text(request, request.has("delType") ? "delType" : "updateType").endsWith("ById")) {
			ids.add(PostCalls.text(request, "messageId"));
		} else {
			for (ObjectNode message : messages(server, user, PostCalls.text(request, "messageType"))) {
				ids.add(PostCalls.text(message, "messageId"));
			}
		}
	}

	/** The user's messages of the type that are not deleted, newest first. */
	static List<ObjectNode> messages(DishServer server, ObjectNode user, String type) {
		String me = PostCalls.id(user);
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		if ("System".equals(type)) {
			for (JsonNode system : server.seed.path("systemMessages")) {
				add(server, list, "System", system.path("createDateTime").getLongValue(), null, null, PostCalls.text(system, "messageContent"));
			}
		} else {
			for (ObjectNode post : PostCalls.posts(server, p -> PostCalls.text(p, "foodUserID").equals(me))) {
				for (JsonNode praiser : post.path("praises")) {
					add(server, list, "Praise", post.path("createDateTime").getLongValue(), praiser.getTextValue(), post, "赞了你的帖子");
				}
				for (JsonNode comment : post.path("comments")) {
					add(server, list, "Comment", comment.path("createDateTime").getLongValue(), PostCalls.text(comment, "userID"), post,
							PostCalls.text(comment, "content"));
				}
				for (JsonNode c : post.path("collections")) {
					add(server, list, "Collection", c.path("time").getLongValue() / 1000, PostCalls.text(c, "userID"), post, "收藏了你的帖子");
				}
			}
			synchronized (server.follows) {
				for (ObjectNode follow : server.follows) {
					if (PostCalls.text(follow, "attentionUserID").equals(me)) {
						add(server, list, "Attention", 0, PostCalls.text(follow, "foodUserID"), null, "关注了你");
					}
				}
			}
		}
		list.removeIf(m -> m.path("operatorID").getTextValue() != null && m.path("operatorID").getTextValue().equals(me)
				|| PostCalls.contains(user.path("deletedMessages"), PostCalls.text(m, "messageId")));
		for (ObjectNode message : list) {
			message.put("isShow", PostCalls.contains(user.path("readMessages"), PostCalls.text(message, "messageId")));
		}
		Collections.sort(list, (a, b) -> Long.compare(b.path("createDateTime").getLongValue(), a.path("createDateTime").getLongValue()));
		return list;
	}

	static void add(DishServer server, List<ObjectNode> list, String type, long time, String operator, JsonNode post, String text) {
		ObjectNode message = DishServer.JSON.createObjectNode();
		String postId = post == null ? null : PostCalls.text(post, "foodPostId");
		message.put("messageId", UUID.nameUUIDFromBytes((type + postId + operator + time + text).getBytes()).toString());
		message.put("postMessageType", type);
		message.put("createDateTime", time);
		message.put("messageContent", text);
		message.put("operatorID", operator);
		message.put("foodPostID", postId);
		message.put("foodPostImageUrl", post == null ? null : PostCalls.text(post, "imageUrl"));
		ObjectNode operatorUser = AccountCalls.byField(server, "userID", operator);
		message.put("operatorUserName", operatorUser == null ? "" : PostCalls.text(operatorUser, "displayName"));
		message.put("customerImageUrl", operatorUser == null ? null : PostCalls.text(operatorUser, "customerImage"));
		list.add(message);
	}
}
