// The server stand-in (tests and the start runner only): praise, collect, comment, report, delete,
// share and reward a food post.
package stubs.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Praise (116) and its cancel (136), collect (117) and uncollect (135, by post or by collection
 * id), comment or reply (119) and delete one's own comment (129), report (152), delete one's own
 * post (150), share (146) and reward (143). Each needs a logged-in user; a post that is gone answers
 * NoFoodPost. A reward with a third-party pay mode answers WaitThirdPay with that party's order (the
 * payment stand-ins then answer unpaid), with a pay mode not offered NoPayMode and the offered ones.
 * Praise, collect, comment and share finish the user's new-user task of that name (see AccountCalls).
 */
final class PostOperateCalls {
	static void install(final DishServer server) {
		operate(server, "api/FoodPostOperator/FoodPostPraise", "foodPostID", (post, user, request, content) -> {
			if (!PostCalls.contains(post.path("praises"), user)) {
				((ArrayNode) post.path("praises")).add(user);
			}
			AccountCalls.finish(server, request, "Praise");
			return null;
		});
		operate(server, "api/FoodPostOperator/FoodPostPraiseCancel", "foodPostID", (post, user, request, content) -> {
			remove((ArrayNode) post.path("praises"), user, null);
			return null;
		});
		operate(server, "api/FoodPostOperator/FoodPostCollection", "foodPostID", (post, user, request, content) -> {
			if (PostCalls.collection(post, user) == null) {
				ObjectNode c = ((ArrayNode) post.path("collections")).addObject();
				c.put("userID", user);
				c.put("collectionId", PostCalls.newId());
				c.put("time", System.currentTimeMillis());
			}
			AccountCalls.finish(server, request, "Collection");
			content.put("foodPostID", PostCalls.text(post, "foodPostId"));
			return null;
		});
		server.api("api/FoodPost/CollectionDel", (request, content) -> {
			String user = PostCalls.id(server.user(request));
			synchronized (server.posts) {
				for (ObjectNode post : server.posts) {
					JsonNode c = PostCalls.collection(post, user);
					if (c != null && (post.path("foodPostId").equals(request.path("foodPostId"))
							|| c.path("collectionId").equals(request.path("collectionId")))) {
						remove((ArrayNode) post.path("collections"), user, "userID");
						content.put("CollectionID", PostCalls.text(c, "collectionId"));
						content.put("foodPostID", PostCalls.text(post, "foodPostId"));
						return null;
					}
				}
			}
			return "NoCollection";
		});
		operate(server, "api/FoodPostOperator/FoodPostComment", "foodPostID", (post, user, request, content) -> {
			ObjectNode author = server.user(request);
			content.put("commentID", PostCalls.newId());
			content.put("foodPostID", PostCalls.text(post, "foodPostId"));
			content.put("userID", user);
			content.put("userName", PostCalls.text(author, "displayName"));
			content.put("customerImageUrl", PostCalls.text(author, "customerImage"));
			content.put("content", PostCalls.text(request, "content"));
			content.put("createDateTime", System.currentTimeMillis() / 1000);
			ObjectNode target = AccountCalls.byField(server, "userID", PostCalls.text(request, "targetCommentUserID"));
			content.put("targetCommentNameId", target == null ? null : PostCalls.text(target, "userID"));
			content.put("targetCommentName", target == null ? null : PostCalls.text(target, "displayName"));
			((ArrayNode) post.path("comments")).add(PostCalls.copy(content));
			AccountCalls.finish(server, request, "Comment");
			return null;
		});
		server.api("api/FoodPostOperator/FoodPostDelComment", (request, content) -> {
			String user = PostCalls.id(server.user(request));
			for (ObjectNode post : PostCalls.posts(server, p -> true)) {
				for (JsonNode comment : post.path("comments")) {
					if (comment.path("commentID").equals(request.path("commentID")) && PostCalls.text(comment, "userID").equals(user)) {
						remove((ArrayNode) post.path("comments"), PostCalls.text(comment, "commentID"), "commentID");
						content.put("commentId", PostCalls.text(comment, "commentID"));
						content.put("foodPostId", PostCalls.text(post, "foodPostId"));
						return null;
					}
				}
			}
			return "NoComment";
		});
		operate(server, "api/FoodPostOperator/AddFoodPostAccusation", "foodPostId", (post, user, request, content) -> {
			((ArrayNode) post.path("accusations")).add(user);
			return null;
		});
		operate(server, "api/FoodPostOperator/FoodPostDel", "foodPostId", (post, user, request, content) -> {
			if (!PostCalls.text(post, "foodUserID").equals(user)) {
				return "NotOwner";
			}
			post.put("deleted", true);
			content.put("foodPostID", PostCalls.text(post, "foodPostId"));
			return null;
		});
		operate(server, "api/FoodPostOperator/FoodpostShare", "foodPostId", (post, user, request, content) -> {
			post.put("shares", post.path("shares").getIntValue() + 1);
			AccountCalls.finish(server, request, "Share");
			content.put("foodPostId", PostCalls.text(post, "foodPostId"));
			return null;
		});
		operate(server, "api/FoodPostOperator/FoodpostReward", "foodPostId", (post, user, request, content) -> {
			int payMode = request.path("payModeId").getIntValue();
			String orderId = PostCalls.newId();
			content.put("rewardOrderId", orderId);
			if (payMode == 1) {
				content.put("payMode", "AliPay");
				content.put("paySign", "out_trade_no=\"" + orderId + "\"&total_fee=\"" + request.path("amount").getDoubleValue() + "\"");
				return "WaitThirdPay";
			}
			if (payMode == 4) {
				content.put("payMode", "WeChat");
				content.put("paySign", "{\"AppId\":\"wx0000000000000000\"}");
				return "WaitThirdPay";
			}
			for (JsonNode mode : server.seed.path("payModes")) {
				if (mode.path("payModeId").getIntValue() == payMode) {
					return "NotImplementedPayWay";
				}
			}
			content.put("payModeList", server.seed.path("payModes"));
			return "NoPayMode";
		});
	}

	interface Operation {
		Object on(ObjectNode post, String user, JsonNode request, ObjectNode content) throws Exception;
	}

	/** A call on the post named by the request's field, by a logged-in user. */
	static void operate(final DishServer server, String path, final String field, final Operation operation) {
		server.api(path, (request, content) -> {
			String user = PostCalls.id(server.user(request));
			if (user == null) {
				return "NotLogin";
			}
			ObjectNode post = PostCalls.post(server, request.path(field));
			return post == null ? "NoFoodPost" : operation.on(post, user, request, content);
		});
	}

	/** Removes the items equal to the value (or whose field is). */
	static void remove(ArrayNode items, String value, String field) {
		for (int i = items.size() - 1; i >= 0; i--) {
			JsonNode item = field == null ? items.get(i) : items.get(i).path(field);
			if (value.equals(item.getTextValue())) {
				items.remove(i);
			}
		}
	}
}
