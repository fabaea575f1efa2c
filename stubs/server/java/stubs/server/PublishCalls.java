// The server stand-in (tests and the start runner only): publishing a food post.
package stubs.server;

import java.util.Base64;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A new post (97) from a logged-in user joins server.posts (so the lists show it), its Base64 image
 * kept in server.files under its "imageUrl". Tag search (96) answers, after the posts' signs (see
 * PostCalls), the seed's shops of the asked city and its menus' dishes.
 */
final class PublishCalls {
	static void install(final DishServer server) {
		server.api("api/FoodPostOperator/FoodPostAdd", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			String id = PostCalls.newId();
			ObjectNode post = DishServer.JSON.createObjectNode();
			post.put("foodPostId", id);
			post.put("foodUserID", PostCalls.id(user));
			post.put("content", request.path("content").getTextValue());
			server.files.put("post/" + id + ".jpg", Base64.getMimeDecoder().decode(request.path("foodPostImage").asText()));
			post.put("imageUrl", server.url() + "post/" + id + ".jpg");
			post.put("cityID", request.path("foodPostCityID").getIntValue());
			post.put("createDateTime", System.currentTimeMillis() / 1000);
			post.put("tasteScore", request.path("tasteScore").getIntValue());
			post.put("ratioScore", request.path("ratioScore").getIntValue());
			ArrayNode signs = post.putArray("signs");
			for (JsonNode sign : request.path("signJsonValue")) {
				signs.addObject().putAll((ObjectNode) sign);
			}
			server.posts.add(PostCalls.newPost(post));
			content.put("foodPostId", id);
			return null;
		});
		final DishServer.Handler postSigns = server.api("api/FoodPostOperator/SearchTags");
		server.api("api/FoodPostOperator/SearchTags", (request, content) -> {
			postSigns.answer(request, content);
			String type = request.path("signType").asText();
			int city = request.path("cityID").getIntValue();
			if ("Shop".equals(type)) {
				for (JsonNode shop : server.seed.path("shops")) {
					if (city == 0 || shop.path("cityId").getIntValue() == city) {
						add(request, content, type, shop.path("shopName").asText());
					}
				}
			} else if ("Dish".equals(type)) {
				for (JsonNode menu : server.seed.path("menus")) {
					for (JsonNode dish : menu.path("types").findValues("dishes")) {
						for (JsonNode each : dish) {
							add(request, content, type, each.path("name").asText());
						}
					}
				}
			}
			return null;
		});
	}

	/** Adds the name as a sign when it holds the searched text, is not listed yet and there is room. */
	static void add(JsonNode request, ObjectNode content, String type, String name) {
		ArrayNode signs = (ArrayNode) content.path("signs");
		if (!name.contains(request.path("finder").asText()) || signs.size() >= request.path("showCount").getIntValue()
				|| signs.findValuesAsText("signName").contains(name)) {
			return;
		}
		ObjectNode sign = signs.addObject();
		sign.put("signType", type);
		sign.put("signName", name);
	}
}
