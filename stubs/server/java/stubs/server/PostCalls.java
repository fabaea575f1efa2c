// The server stand-in (tests and the start runner only): the food posts and what is done to them.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Post lists: discover by city (112), following (115), by sign (122), by tag (144), a user's (125),
 * collected (147) and the collection groups (126); one post (114), its comments (113) and heat
 * (139); tags (96, from the posts' signs). A post in server.posts holds the seed's fields
 * (foodPostId, foodUserID, content, imageUrl, cityID, createDateTime in seconds, tasteScore,
 * ratioScore, signs) and its state: "praises" (user ids; a praise counts once per user),
 * "collections" ({userID, collectionId, time}), "comments" (newest last), "shares", "accusations"
 * (user ids) and "deleted". The seed's "foodUsers" join server.users. The operations are in
 * PostOperateCalls.
 */
final class PostCalls {
	static final String ZERO = "00000000-0000-0000-0000-000000000000";

	static void install(final DishServer server) {
		for (JsonNode user : server.seed.path("foodUsers")) {
			server.users.add(copy(user));
		}
		for (JsonNode post : server.seed.path("posts")) {
			server.posts.add(newPost((ObjectNode) post));
		}
		server.api("api/FoodPost/FindFoodPosts", (request, content) -> {
			int city = request.path("foodPostCityID").getIntValue();
			page(server, request, content, "findFoodPostDetails",
					posts(server, p -> city == 0 || p.path("cityID").getIntValue() == city));
			content.put("listTopID", request.get("listTopID"));
			content.put("listLookIDFilter", request.get("listLookIDFilter"));
			ObjectNode hot = content.putObject("hotValueCount");
			String[] names = {"addPraiseHotFactor", "addCollectionHotFactor", "addShareHotFactor", "addCommentHotFactor",
					"addCommentHotImpactFactor", "addRewardHotFactor", "addRewardHotImpactFactor"};
			int[] values = {1, 1, 5, 1, 5, 1, 10};
			for (int i = 0; i < names.length; i++) {
				hot.put(names[i], values[i]);
			}
			return null;
		});
		server.api("api/FoodPost/AttentionFoodPosts", (request, content) -> {
			String viewer = id(server.user(request));
			if (viewer == null) {
				return "NotLogin";
			}
			page(server, request, content, "attentionFoodPostDetails",
					posts(server, p -> FollowCalls.follows(server, viewer, text(p, "foodUserID"))));
			return null;
		});
		server.api("api/FoodPost/SignFoodPosts", (request, content) -> {
			String type = request.path("signType").getTextValue();
			page(server, request, content, "signFoodPostDetails",
					posts(server, p -> hasSign(p, "None".equals(type) ? null : type, text(request, "signName"))));
			return null;
		});
		server.api("api/FoodPost/PostSearChByTag", (request, content) -> {
			page(server, request, content, "searchPostDetails",
					posts(server, p -> hasSign(p, "Other", text(request, "condition"))));
			return null;
		});
		server.api("api/FoodPost/OthersFoodPosts", (request, content) -> {
			String user = text(request, "otherUserId");
			page(server, request, content, "othersFoodPostDetails", posts(server, p -> text(p, "foodUserID").equals(user)));
			return null;
		});
		server.api("api/FoodPost/CollectionPosts", (request, content) -> {
			String viewer = id(server.user(request));
			String shop = text(request, "foodPostSignShop");
			String only = text(request, "foodPostId");
			List<ObjectNode> list = new ArrayList<ObjectNode>();
			for (ObjectNode post : collected(server, viewer)) {
				if ((shop == null || shop.isEmpty() || hasSign(post, "Shop", shop))
						&& (only == null || only.equals(ZERO) || only.equals(text(post, "foodPostId")))) {
					list.add(post);
				}
			}
			page(server, request, content, "collectionPostDetails", list);
			return null;
		});
		server.api("api/FoodPost/CollectionFoodPosts", (request, content) -> {
			String viewer = id(server.user(request));
			ArrayNode groups = content.putObject("collectionFoodPostDetails").putArray("list");
			for (ObjectNode post : collected(server, viewer)) {
				String shop = "其他";
				for (JsonNode sign : post.path("signs")) {
					shop = "Shop".equals(text(sign, "signType")) ? text(sign, "signName") : shop;
				}
				ObjectNode group = null;
				for (JsonNode g : groups) {
					group = shop.equals(text(g, "foodPostSignShop")) ? (ObjectNode) g : group;
				}
				if (group == null) {
					group = groups.addObject();
					JsonNode c = collection(post, viewer);
					group.put("collectionID", text(c, "collectionId"));
					group.put("collectionDateTime", c.path("time").getLongValue());
					for (String f : new String[] {"foodPostId:foodPostID", "content", "foodUserID", "imageUrl", "cityID", "createDateTime"}) {
						group.put(f.replaceFirst(".*:", ""), post.get(f.replaceFirst(":.*", "")));
					}
					group.put("foodPostSignShop", shop);
				}
				group.put("totalCount", group.path("totalCount").getIntValue() + 1);
			}
			((ObjectNode) content.path("collectionFoodPostDetails")).put("rowsCount", groups.size());
			return null;
		});
		server.api("api/FoodPostOperator/FoodPostDetails", (request, content) -> {
			ObjectNode post = post(server, request.path("foodPostId"));
			if (post == null) {
				content.put("foodPostId", ZERO);
				return "NoFoodPost";
			}
			ObjectNode detail = detail(server, post, id(server.user(request)));
			detail.put("foodPostSigns", detail.remove("foodPostSignItems"));
			content.putAll(detail);
			return null;
		});
		server.api("api/FoodPostOperator/FoodPostCommentList", (request, content) -> {
			ObjectNode post = post(server, request.path("foodPostId"));
			if (post == null) {
				return "NoFoodPost";
			}
			List<ObjectNode> comments = new ArrayList<ObjectNode>();
			for (JsonNode comment : post.path("comments")) {
				comments.add(0, (ObjectNode) comment);
			}
			content.put("foodPostComments", page(request, comments));
			return null;
		});
		server.api("api/FoodPost/HotConstituteItems", (request, content) -> {
			ObjectNode post = post(server, request.path("foodPostID"));
			if (post == null) {
				return "NoFoodPost";
			}
			String viewer = id(server.user(request));
			List<ObjectNode> items = new ArrayList<ObjectNode>();
			hotItem(server, items, viewer, text(post, "foodUserID"), "CreateFoodPost");
			for (JsonNode user : post.path("praises")) {
				hotItem(server, items, viewer, user.getTextValue(), "Praise");
			}
			for (JsonNode c : post.path("collections")) {
				hotItem(server, items, viewer, text(c, "userID"), "Collection");
			}
			for (JsonNode c : post.path("comments")) {
				hotItem(server, items, viewer, text(c, "userID"), "Comment");
			}
			content.put("hotItemList", page(request, items));
			return null;
		});
		server.api("api/FoodPostOperator/SearchTags", (request, content) -> {
			String type = request.path("signType").getTextValue();
			String finder = text(request, "finder");
			ArrayNode signs = content.putArray("signs");
			List<String> seen = new ArrayList<String>();
			for (ObjectNode post : posts(server, p -> true)) {
				for (JsonNode sign : post.path("signs")) {
					String name = text(sign, "signName");
					if (("None".equals(type) || text(sign, "signType").equals(type)) && finder != null && name.contains(finder)
							&& !seen.contains(name) && seen.size() < request.path("showCount").getIntValue()) {
						seen.add(name);
						signs.addObject().putAll((ObjectNode) sign);
					}
				}
			}
			return null;
		});
		PostOperateCalls.install(server);
	}

	/** A post for server.posts from its fields, with no praise, collection, comment or share yet. */
	static ObjectNode newPost(ObjectNode fields) {
		ObjectNode post = copy(fields);
		for (String list : new String[] {"praises", "collections", "comments", "accusations"}) {
			post.putArray(list);
		}
		post.put("shares", 0);
		post.put("deleted", false);
		return post;
	}

	static ObjectNode copy(JsonNode node) {
		ObjectNode copy = DishServer.JSON.createObjectNode();
		copy.putAll((ObjectNode) node);
		return copy;
	}

	static String text(JsonNode node, String field) {
		return node.path(field).getTextValue();
	}

	static String id(JsonNode user) {
		return user == null ? null : text(user, "userID");
	}

	/** The post that is not deleted with this id, or null. */
	static ObjectNode post(DishServer server, JsonNode id) {
		for (ObjectNode post : posts(server, p -> p.path("foodPostId").equals(id))) {
			return post;
		}
		return null;
	}

	/** The posts that are not deleted and match, newest first. */
	static List<ObjectNode> posts(DishServer server, Predicate<ObjectNode> match) {
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		synchronized (server.posts) {
			for (ObjectNode post : server.posts) {
				if (!post.path("deleted").getBooleanValue() && match.test(post)) {
					list.add(post);
				}
			}
		}
		Collections.sort(list, (a, b) -> Long.compare(b.path("createDateTime").getLongValue(), a.path("createDateTime").getLongValue()));
		return list;
	}

	static boolean hasSign(JsonNode post, String type, String name) {
		for (JsonNode sign : post.path("signs")) {
			if ((type == null || type.equals(text(sign, "signType"))) && text(sign, "signName").equals(name)) {
				return true;
			}
		}
		return false;
	}

	static JsonNode collection(JsonNode post, String user) {
		for (JsonNode c : post.path("collections")) {
			if (text(c, "userID").equals(user)) {
				return c;
			}
		}
		return null;
	}

	/** The posts the user collected, deleted ones too, newest collection first. */
	static List<ObjectNode> collected(DishServer server, String user) {
		List<ObjectNode> list = new ArrayList<ObjectNode>();
		synchronized (server.posts) {
			for (ObjectNode post : server.posts) {
				if (collection(post, user) != null) {
					list.add(post);
				}
			}
		}
		Collections.sort(list, (a, b) -> Long.compare(collection(b, user).path("time").getLongValue(),
				collection(a, user).path("time").getLongValue()));
		return list;
	}

	/** The page of the request ("pageNumber" from 1, "pageSize") as {list, rowsCount}. */
	static ObjectNode page(JsonNode request, List<ObjectNode> items) {
		ObjectNode page = DishServer.JSON.createObjectNode();
		int size = Math.max(1, request.path("pageSize").getIntValue());
		int from = (Math.max(1, request.path("pageNumber").getIntValue()) - 1) * size;
		page.putArray("list").addAll(new ArrayList<JsonNode>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))));
		page.put("rowsCount", items.size());
		return page;
	}

	static void page(DishServer server, JsonNode request, ObjectNode content, String field, List<ObjectNode> posts) {
		String viewer = id(server.user(request));
		List<ObjectNode> details = new ArrayList<ObjectNode>();
		for (ObjectNode post : posts) {
			details.add(detail(server, post, viewer));
		}
		content.put(field, page(request, details));
	}

	/** The post as the viewer sees it in a list (FindFoodPostDetail); a deleted one keeps only its collection. */
	static ObjectNode detail(DishServer server, ObjectNode post, String viewer) {
		ObjectNode detail = DishServer.JSON.createObjectNode();
		JsonNode c = collection(post, viewer);
		detail.put("isCollection", c != null);
		detail.put("collectionId", c == null ? null : text(c, "collectionId"));
		if (post.path("deleted").getBooleanValue()) {
			detail.put("foodPostId", ZERO);
			return detail;
		}
		for (String f : new String[] {"foodPostId", "foodUserID", "content", "imageUrl", "cityID", "createDateTime", "tasteScore", "ratioScore"}) {
			detail.put(f, post.get(f));
		}
		String author = text(post, "foodUserID");
		ObjectNode user = AccountCalls.byField(server, "userID", author);
		detail.put("userName", user == null ? "" : text(user, "displayName"));
		detail.put("customerImage", user == null ? "" : text(user, "customerImage"));
		detail.put("isv", user != null && user.path("isv").getBooleanValue());
		detail.put("foodPostCityID", post.path("cityID").getIntValue());
		detail.put("dishType", "None");
		detail.put("praiseCount", post.path("praises").size());
		detail.put("praiseState", contains(post.path("praises"), viewer) ? "Praised" : "UnPraised");
		ArrayNode comments = detail.putArray("foodPostComments");
		for (JsonNode comment : post.path("comments")) {
			comments.insert(0, comment);
		}
		int commentCount = comments.size();
		detail.put("commentCount", commentCount);
		detail.put("heat", post.path("praises").size() + post.path("collections").size() + 5 * post.path("shares").getIntValue()
				+ (commentCount + 4) / 5);
		detail.put("isShowAttention", !author.equals(viewer) && !FollowCalls.follows(server, viewer, author));
		detail.put("isShowAccusation", !author.equals(viewer));
		detail.put("isReward", false);
		ArrayNode signs = detail.putArray("foodPostSignItems");
		for (JsonNode sign : post.path("signs")) {
			signs.addObject().putAll((ObjectNode) sign);
		}
		return detail;
	}

	static boolean contains(JsonNode ids, String id) {
		for (JsonNode each : ids) {
			if (each.getTextValue().equals(id)) {
				return true;
			}
		}
		return false;
	}

	static void hotItem(DishServer server, List<ObjectNode> items, String viewer, String userId, String type) {
		ObjectNode user = AccountCalls.byField(server, "userID", userId);
		ObjectNode item = DishServer.JSON.createObjectNode();
		item.put("foodUserID", userId);
		item.put("userName", user == null ? "" : text(user, "displayName"));
		item.put("userImage", user == null ? null : text(user, "customerImage"));
		item.put("isAttention", FollowCalls.follows(server, viewer, userId));
		item.put("operateType", type);
		item.put("reward", "NormalReward");
		items.add(item);
	}

	static String newId() {
		return UUID.randomUUID().toString();
	}
}
