// The server stand-in (tests and the start runner only): follows, fans, praise lists and friends.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Follow (127) and unfollow (128), kept in server.follows as {foodUserID, attentionUserID}; who a
 * user follows and who follows them (121); who praised a post (120); the counts and follow state in
 * the food-post user info (118, added to AccountCalls' answer); friends from the address book the
 * app sends (140: users with those numbers not yet followed; 141: numbers with no user, each with an
 * address book id made from the number; 142: invite one); "V" users (148, those marked "isv") and
 * recommended users (149, users with posts not yet followed), each whole, as these ask for no page.
 */
final class FollowCalls {
	static void install(final DishServer server) {
		final DishServer.Handler userInfo = server.api("api/FoodPostUserInfo/FoodPostUserInfo");
		server.api("api/FoodPostUserInfo/FoodPostUserInfo", (request, content) -> {
			Object result = userInfo.answer(request, content);
			String user = PostCalls.text(request, "viewUserID");
			if (result == null) {
				content.put("fansCount", String.valueOf(users(server, "attentionUserID", user, "foodUserID").size()));
				content.put("attentionCount", String.valueOf(users(server, "foodUserID", user, "attentionUserID").size()));
				content.put("foodPostCount", String.valueOf(PostCalls.posts(server, p -> PostCalls.text(p, "foodUserID").equals(user)).size()));
				content.put("collectionCount", String.valueOf(PostCalls.collected(server, user).size()));
				content.put("isAttention", follows(server, PostCalls.id(server.user(request)), user));
			}
			return result;
		});
		server.api("api/FoodPostUserInfo/AddAttentionUser", (request, content) -> {
			String user = PostCalls.id(server.user(request));
			String other = PostCalls.text(request, "attentionUserID");
			if (user == null || AccountCalls.byField(server, "userID", other) == null || other.equals(user)) {
				return "NoFoodUser";
			}
			if (!follows(server, user, other)) {
				ObjectNode follow = DishServer.JSON.createObjectNode();
				follow.put("foodUserID", user);
				follow.put("attentionUserID", other);
				server.follows.add(follow);
			}
			return null;
		});
		server.api("api/FoodPostUserInfo/CancelAttentionUser", (request, content) -> {
			String user = PostCalls.id(server.user(request));
			String other = PostCalls.text(request, "attentionUserID");
			synchronized (server.follows) {
				server.follows.removeIf(f -> PostCalls.text(f, "foodUserID").equals(user)
						&& PostCalls.text(f, "attentionUserID").equals(other));
			}
			return null;
		});
		server.api("api/FoodPostUserInfo/attentionUsers", (request, content) -> {
			String viewer = PostCalls.id(server.user(request));
			String user = request.path("requestFoodUserId").isTextual() ? PostCalls.text(request, "requestFoodUserId") : viewer;
			boolean fans = "Fans".equals(PostCalls.text(request, "attentionType"));
			List<ObjectNode> rows = new ArrayList<ObjectNode>();
			synchronized (server.follows) {
				for (ObjectNode follow : server.follows) {
					if (user != null && user.equals(PostCalls.text(follow, fans ? "attentionUserID" : "foodUserID"))) {
						ObjectNode row = PostCalls.copy(follow);
						String shown = PostCalls.text(follow, fans ? "foodUserID" : "attentionUserID");
						describe(server, row, shown, "userName", "customerImage");
						row.put("isAttention", follows(server, viewer, shown));
						rows.add(row);
					}
				}
			}
			content.put("attentionUsers", PostCalls.page(request, rows));
			return null;
		});
		server.api("api/FoodPostOperator/FoodPraiseUsers", (request, content) -> {
			ObjectNode post = PostCalls.post(server, request.path("foodPostID"));
			if (post == null) {
				return "NoFoodPost";
			}
			String viewer = PostCalls.id(server.user(request));
			List<ObjectNode> rows = new ArrayList<ObjectNode>();
			for (JsonNode praiser : post.path("praises")) {
				ObjectNode row = DishServer.JSON.createObjectNode();
				row.put("userID", praiser.getTextValue());
				describe(server, row, praiser.getTextValue(), "userName", "customerImageUrl");
				row.put("isAttention", follows(server, viewer, praiser.getTextValue()));
				rows.add(row);
			}
			content.put("praiseUsers", PostCalls.page(request, rows));
			return null;
		});
		server.api("api/FoodPostUserInfo/UnAttentionFoodUsers", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			String book = PostCalls.text(request, "addressBookJsonValue");
			if (book != null && !book.isEmpty()) {
				user.put("addressBook", DishServer.JSON.readTree(book));
			}
			List<ObjectNode> rows = new ArrayList<ObjectNode>();
			for (JsonNode contact : user.path("addressBook")) {
				ObjectNode friend = AccountCalls.byField(server, "mobilePhone", PostCalls.text(contact, "mobilePhoneNumber"));
				if (friend != null && friend != user && !follows(server, PostCalls.id(user), PostCalls.id(friend))) {
					ObjectNode row = DishServer.JSON.createObjectNode();
					row.put("foodUserId", PostCalls.id(friend));
					describe(server, row, PostCalls.id(friend), "userName", "customerImage");
					rows.add(row);
				}
			}
			content.put("unAttentionFoodUsers", PostCalls.page(request, rows));
			return null;
		});
		server.api("api/FoodPostUserInfo/InviteFoodUsers", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			List<ObjectNode> rows = new ArrayList<ObjectNode>();
			for (JsonNode contact : user.path("addressBook")) {
				String phone = PostCalls.text(contact, "mobilePhoneNumber");
				if (AccountCalls.byField(server, "mobilePhone", phone) == null) {
					ObjectNode row = DishServer.JSON.createObjectNode();
					row.put("addressBookId", UUID.nameUUIDFromBytes(phone.getBytes("UTF-8")).toString());
					row.put("mobilePhoneNumber", phone);
					row.put("userName", PostCalls.text(contact, "userName"));
					rows.add(row);
				}
			}
			content.put("inviteFoodUsers", PostCalls.page(request, rows));
			return null;
		});
		server.api("api/FoodPostUserInfo/SendInvition", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			user.with("invited").put(PostCalls.text(request, "addressBookID"), true);
			return null;
		});
		server.api("api/FoodPostUserInfo/FoodUserVs", (request, content) -> {
			content.put("foodUserVs", all(foodUsers(server, u -> u.path("isv").getBooleanValue())));
			return null;
		});
		server.api("api/FoodPostUserInfo/RecommendFoodUsers", (request, content) -> {
			String viewer = PostCalls.id(server.user(request));
			content.put("recommendFoodUsers", all(foodUsers(server, u -> !PostCalls.id(u).equals(viewer)
					&& !follows(server, viewer, PostCalls.id(u)) && !PostCalls.posts(server, p -> PostCalls.text(p, "foodUserID").equals(PostCalls.id(u))).isEmpty())));
			return null;
		});
	}

	static boolean follows(DishServer server, String user, String other) {
		return users(server, "foodUserID", user, "attentionUserID").contains(other);
	}

	/** The "to" user ids of the follows whose "from" field is the user. */
	static List<String> users(DishServer server, String from, String user, String to) {
		List<String> ids = new ArrayList<String>();
		synchronized (server.follows) {
			for (ObjectNode follow : server.follows) {
				if (PostCalls.text(follow, from).equals(user)) {
					ids.add(PostCalls.text(follow, to));
				}
			}
		}
		return ids;
	}

	/** Puts the user's display name, image and signature under the given names. */
	static void describe(DishServer server, ObjectNode row, String userId, String nameField, String imageField) {
		ObjectNode user = AccountCalls.byField(server, "userID", userId);
		row.put(nameField, user == null ? "" : PostCalls.text(user, "displayName"));
		row.put(imageField, user == null ? null : PostCalls.text(user, "customerImage"));
		row.put("foodSignContent", user == null ? null : PostCalls.text(user, "foodSignContent"));
	}

	static ObjectNode all(List<ObjectNode> rows) {
		ObjectNode page = DishServer.JSON.createObjectNode();
		page.putArray("list").addAll(new ArrayList<JsonNode>(rows));
		page.put("rowsCount", rows.size());
		return page;
	}

	static List<ObjectNode> foodUsers(DishServer server, java.util.function.Predicate<ObjectNode> match) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		synchronized (server.users) {
			for (ObjectNode user : server.users) {
				if (match.test(user)) {
					ObjectNode row = DishServer.JSON.createObjectNode();
					row.put("foodUserId", PostCalls.id(user));
					row.put("userName", PostCalls.text(user, "displayName"));
					rows.add(row);
				}
			}
		}
		return rows;
	}
}
