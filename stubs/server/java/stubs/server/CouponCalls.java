// The server stand-in (tests and the start runner only): the welfare tab and the user's coupons.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The welfare tab's messages of a title (89: the seed's "messageContents"; a coupon gift carries its
 * coupon's amounts and its state for the user), claiming a gift's coupon (90), the user's valid
 * coupons (84) and the used or expired ones (85). A seed "couponPackets" entry has "count" coupons
 * to give; a claimed one is kept in the user's "coupons" with couponSatatus 1 (2 once used, which
 * a test may set), and one past its couponValidityEnd answers as -1.
 */
final class CouponCalls {
	static void install(final DishServer server) {
		server.api("api/Message/QueryMessageContents", (request, content) -> {
			ObjectNode user = server.user(request);
			List<JsonNode> items = new ArrayList<JsonNode>();
			for (JsonNode message : server.seed.path("messageContents")) {
				if (message.path("titleId").equals(request.path("titleId"))) {
					ObjectNode item = PostCalls.copy(message);
					JsonNode packet = packet(server, message.path("couponId").getIntValue());
					if (packet != null) {
						item.put("couponRequireMoney", packet.path("couponRequirementMoney").getDoubleValue());
						item.put("couponDeductibleMoney", packet.path("couponDeductibleAmount").getDoubleValue());
						item.put("couponState", coupon(user, packet) != null ? "got" : left(server, packet) > 0 ? "uncollected" : "gameover");
					}
					items.add(item);
				}
			}
			content.putArray("messageContents").addAll(page(request, items));
			content.put("rowCount", items.size());
			return null;
		});
		server.api("api/Coupon/CustomerGetCoupon", (request, content) -> {
			ObjectNode user = server.user(request);
			JsonNode packet = packet(server, request.path("couponId").getIntValue());
			if (user == null) {
				return "NotLogin";
			}
			if (packet != null && coupon(user, packet) != null) {
				content.put("couponState", "got");
				return "CouponGot";
			}
			if (packet == null || left(server, packet) <= 0) {
				content.put("couponState", "gameover");
				return "CouponGameOver";
			}
			JsonNode shop = ShopCalls.shop(server, packet.path("shopId").getIntValue());
			ObjectNode coupon = (user.has("coupons") ? (ArrayNode) user.get("coupons") : user.putArray("coupons")).addObject();
			coupon.putAll(ShopCalls.copy(packet, "couponId", "shopId", "couponDeductibleAmount", "couponRequirementMoney",
					"couponValidityEnd", "usePrompt"));
			coupon.putAll(ShopCalls.copy(shop, "shopName", "cityId"));
			coupon.put("shopLogoUrl", shop.path("publicityPhotoPath").getTextValue());
			coupon.put("couponGetDetailId", packet.path("couponId").getIntValue());
			coupon.put("couponTime", System.currentTimeMillis() / 1000);
			coupon.put("couponSatatus", 1);
			content.put("couponState", "got");
			return null;
		});
		server.message(1612, (request, reply) -> coupons(server, request, reply, true));
		server.message(1614, (request, reply) -> coupons(server, request, reply, false));
	}

	/** The page of the user's valid coupons, or of the others. */
	static int coupons(DishServer server, JsonNode request, ObjectNode reply, boolean valid) {
		ObjectNode user = server.user(request);
		if (user == null) {
			return StartCalls.COOKIE_NOT_FOUND;
		}
		List<JsonNode> list = coupons(user, valid);
		int size = Math.max(1, request.path("pageSize").getIntValue());
		int from = (Math.max(1, request.path("pageIndex").getIntValue()) - 1) * size;
		reply.putArray("couponPacketListDetails").addAll(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
		reply.put("isHaveMore", from + size < list.size());
		return 1;
	}

	/** The user's valid coupons, or the others, newest claim first. */
	static List<JsonNode> coupons(JsonNode user, boolean valid) {
		List<JsonNode> list = new ArrayList<JsonNode>();
		for (JsonNode each : user.path("coupons")) {
			ObjectNode coupon = PostCalls.copy(each);
			if (coupon.path("couponSatatus").getIntValue() == 1 && coupon.path("couponValidityEnd").getLongValue() < System.currentTimeMillis() / 1000) {
				coupon.put("couponSatatus", -1);
			}
			if ((coupon.path("couponSatatus").getIntValue() == 1) == valid) {
				list.add(0, coupon);
			}
		}
		return list;
	}

	/** How many of the user's coupons are valid now (for the user info, 1120). */
	static int validCount(ObjectNode user) {
		return coupons(user, true).size();
	}

	/** The request's page ("PageNumber" from 1, "PageSize") of the items. */
	static List<JsonNode> page(JsonNode request, List<JsonNode> items) {
		int size = Math.max(1, request.path("PageSize").getIntValue());
		int from = (Math.max(1, request.path("PageNumber").getIntValue()) - 1) * size;
		return new ArrayList<JsonNode>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
	}

	static JsonNode packet(DishServer server, int couponId) {
		for (JsonNode packet : server.seed.path("couponPackets")) {
			if (packet.path("couponId").getIntValue() == couponId) {
				return packet;
			}
		}
		return null;
	}

	/** The user's coupon from the packet, or null (and null with no user). */
	static JsonNode coupon(JsonNode user, JsonNode packet) {
		if (user == null) {
			return null;
		}
		for (JsonNode coupon : user.path("coupons")) {
			if (coupon.path("couponId").equals(packet.path("couponId"))) {
				return coupon;
			}
		}
		return null;
	}

	/** How many of the packet's coupons are still to claim. */
	static int left(DishServer server, JsonNode packet) {
		int left = packet.path("count").getIntValue();
		synchronized (server.users) {
			for (ObjectNode user : server.users) {
				left -= coupon(user, packet) == null ? 0 : 1;
			}
		}
		return left;
	}
}
