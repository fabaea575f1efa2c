// The server stand-in (tests and the start runner only): the calls of the shop lists, search and shop page.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Advert categories (102), a category's shop page (101), channel tabs (111), shop detail with its
 * reviews (25), favourite (48, kept in the user's "favoriteShops"), search by name (49) or id (58),
 * report (72, kept in the user's "shopReports"), notice (86).
 */
final class ShopCalls {
	static final String[] INDEX_FIELDS = {"shopId", "shopName", "shopAddress", "subShopTitle", "latitude", "longitude",
			"acpp", "discount", "shopLevel", "goodEvaluationCount", "isSupportPayment", "menuUrl", "publicityPhotoPath"};
	static final int SHOP_OFFLINE = -2040;

	static void install(final DishServer server) {
		server.api("api/Shop/AdvertShopInfoList", (request, content) -> {
			content.put("advertShopInfoList", server.seed.path("adverts").path(request.path("CityId").asText()));
			return null;
		});
		server.api("api/Shop/ShopInfoList", (request, content) -> {
			int city = request.path("CityId").getIntValue();
			JsonNode members = server.seed.path("advertShops").get(request.path("homeFirstID").asText());
			final double lat = request.path("locateLatitude").getDoubleValue();
			final double lng = request.path("locateLongitude").getDoubleValue();
			List<JsonNode> shops = new ArrayList<JsonNode>();
			for (JsonNode shop : server.seed.path("shops")) {
				if (shop.path("cityId").getIntValue() == city && (members == null || contains(members, shop.path("shopId").getIntValue()))) {
					shops.add(shop);
				}
			}
			if (request.path("secondRuleType").getIntValue() == 2) {
				shops.sort(Comparator.comparingDouble(shop -> distance(lat, lng, shop)));
			}
			int size = Math.max(1, request.path("PageSize").getIntValue());
			int from = Math.max(0, request.path("PageNumber").getIntValue() - 1) * size;
			ArrayNode list = content.putArray("indexList");
			for (int i = from; i < Math.min(shops.size(), from + size); i++) {
				list.add(indexItem(shops.get(i)));
			}
			content.put("isHaveMore", from + size < shops.size());
			content.put("homeFirstID", request.path("homeFirstID").getIntValue());
			content.put("homeSecondID", request.path("homeSecondID").getIntValue());
			boolean entered = false;
			for (JsonNode c : server.seed.path("cities")) {
				entered |= c.path("cityID").getIntValue() == city && c.path("isEnter").getBooleanValue();
			}
			content.put("errorString", entered ? "Success" : "CityHasDown");
			return null;
		});
		server.api("api/Shop/ShopChannelInfo", (request, content) -> {
			JsonNode shop = shop(server, request.path("ShopID").getIntValue());
			content.put("channelShopItems", shop == null || !shop.has("channels") ? DishServer.JSON.createArrayNode() : shop.get("channels"));
			return null;
		});
		server.message(1071, (request, reply) -> {
			JsonNode shop = shop(server, request.path("shopId").getIntValue());
			if (shop == null) {
				return SHOP_OFFLINE;
			}
			reply.putAll(copy(shop, "shopId", "shopName", "shopAddress", "latitude", "longitude", "shopLevel",
					"publicityPhotoPath", "shopTelephone", "openTimes"));
			reply.put("currectDiscount", shop.path("discount").getDoubleValue());
			reply.put("couponDetails", shop.has("couponDetails") ? shop.get("couponDetails") : DishServer.JSON.createArrayNode());
			ObjectNode user = server.user(request);
			reply.put("isFavorites", user != null && contains(user.path("favoriteShops"), shop.path("shopId").getIntValue()));
			JsonNode all = shop.path("evaluations");
			int[] counts = new int[3];
			for (JsonNode e : all) {
				counts[Math.max(-1, Math.min(1, e.path("evaluationValue").getIntValue())) + 1]++;
			}
			ArrayNode percent = reply.putArray("evaluationPercent");
			for (int value = 1; value >= -1 && all.size() > 0; value--) {
				ObjectNode share = percent.addObject();
				share.put("evaluationValue", value);
				share.put("percent", counts[value + 1] / (double) all.size());
			}
			int size = Math.max(1, request.path("pageSize").getIntValue());
			int from = Math.max(0, request.path("pageIndex").getIntValue() - 1) * size;
			ArrayNode page = reply.putArray("evaluationList");
			for (int i = from; i < Math.min(all.size(), from + size); i++) {
				page.add(all.get(i));
			}
			reply.put("isMore", from + size < all.size());
			reply.put("goodEvaluationCount", counts[2]);
			return 1;
		});
		server.message(1140, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			int shopId = request.path("shopId").getIntValue();
			ArrayNode favorites = user.has("favoriteShops") ? (ArrayNode) user.get("favoriteShops") : user.putArray("favoriteShops");
			for (int i = favorites.size() - 1; i >= 0; i--) {
				if (favorites.get(i).getIntValue() == shopId) {
					favorites.remove(i);
				}
			}
			if (request.path("isFavorite").getBooleanValue()) {
				favorites.add(shopId);
			}
			return 1;
		});
		server.message(1200, (request, reply) -> {
			ArrayNode list = reply.putArray("indexList");
			int shopId = request.path("shopId").getIntValue();
			String keyword = request.path("searchKeyWord").asText().trim().toLowerCase();
			for (JsonNode shop : server.seed.path("shops")) {
				boolean match = shopId > 0 ? shop.path("shopId").getIntValue() == shopId
						: !keyword.isEmpty() && shop.path("shopName").asText().toLowerCase().contains(keyword);
				if (match && list.size() < Math.max(1, request.path("pageSize").getIntValue())) {
					list.add(indexItem(shop));
				}
			}
			return shopId > 0 && list.size() == 0 ? SHOP_OFFLINE : 1;
		});
		server.message(1500, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			ObjectNode report = (user.has("shopReports") ? (ArrayNode) user.get("shopReports") : user.putArray("shopReports")).addObject();
			report.put("shopId", request.path("shopId").getIntValue());
			report.put("reportValue", request.path("reportValue").getIntValue());
			return 1;
		});
		server.message(1721, (request, reply) -> {
			JsonNode shop = shop(server, request.path("shopId").getIntValue());
			if (shop != null && shop.has("notice")) {
				reply.putAll((ObjectNode) shop.get("notice"));
			}
			return 1;
		});
	}

	static JsonNode shop(DishServer server, int shopId) {
		for (JsonNode shop : server.seed.path("shops")) {
			if (shop.path("shopId").getIntValue() == shopId) {
				return shop;
			}
		}
		return null;
	}

	/** A shop as the app's VAIndexList: only the fields that class has. */
	static ObjectNode indexItem(JsonNode shop) {
		return copy(shop, INDEX_FIELDS);
	}

	static ObjectNode copy(JsonNode shop, String... fields) {
		ObjectNode item = DishServer.JSON.createObjectNode();
		for (String field : fields) {
			if (shop.has(field)) {
				item.put(field, shop.get(field));
			}
		}
		return item;
	}

	static boolean contains(JsonNode array, int value) {
		for (JsonNode n : array) {
			if (n.getIntValue() == value) {
				return true;
			}
		}
		return false;
	}

	/** Metres between a place and a shop (haversine, as the app's distance stand-in). */
	static double distance(double lat, double lng, JsonNode shop) {
		double dLat = Math.toRadians(shop.path("latitude").getDoubleValue() - lat);
		double dLng = Math.toRadians(shop.path("longitude").getDoubleValue() - lng);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.path("latitude").getDoubleValue())) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
	}
}
