// The server stand-in (tests and the start runner only): the user's orders after checkout.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The orders of server.orders (made at checkout, see PayCalls): the paged list, newest first
 * (api/order/UsersOrders), detail (1051), delete (1061), seat confirm (1602), rating (1208, 1210),
 * dish praise (1214), refund to the balance (1059) or the original way (1130, which for an order
 * paid from the balance is the balance too), invoice titles (1075), food diary shares (1242) and the
 * paid orders not yet confirmed (1604).
 *
 * The detail gives each order its food diary page, and an order paid (and not refunded) at a shop of
 * the seed with a "couponShare" ({count, image, text}) or an "award" (AwardInfo without its page)
 * their pages too.
 *
 * An order's state "isUsed" is 0 unpaid, 1 paid, 2 consumed (confirmed at the shop), 3 refunded or
 * 4 refunding; an order without it is 1 when paid, else 0. The order also keeps evaluationValue
 * and evaluationContent, praisedDishes, invoiceTitle, confirmTime, refundTime and haveSharedType;
 * the user keeps its invoice titles in "invoices".
 */
final class OrderCalls {
	static final String[] STATES = {"NotPay", "NotUse", "AlreadyUse", "AlreadyRefund", "RefundProcess"};
	/** Metres around a shop in which its paid orders are recalled (1604). */
	static final int REMIND_RANGE = 1000;
	static final AtomicLong INVOICE_IDS = new AtomicLong(100);

	static void install(final DishServer server) {
		server.api("api/order/UsersOrders", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			List<ObjectNode> mine = new ArrayList<ObjectNode>();
			synchronized (server.orders) {
				for (ObjectNode order : server.orders) {
					if (order.path("userID").asText().equals(user.path("userID").asText())) {
						mine.add(0, order);
					}
				}
			}
			Collections.sort(mine, (a, b) -> Long.compare(b.path("createTime").getLongValue(), a.path("createTime").getLongValue()));
			int size = request.path("pageSize").getIntValue();
			int from = (request.path("pageNumber").getIntValue() - 1) * size;
			ObjectNode preorders = content.putObject("preorders");
			ArrayNode list = preorders.putArray("list");
			for (int i = Math.max(0, from); i < Math.min(mine.size(), from + size); i++) {
				list.add(detail(server, mine.get(i)));
			}
			preorders.put("rowsCount", mine.size());
			return null;
		});
		server.message(1051, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "orderId", request.path("orderId").asText());
			if (order == null) {
				return -1407;
			}
			reply.put("preorderDetail", detail(server, order));
			return 1;
		});
		server.message(1061, (request, reply) -> {
			ObjectNode user = server.user(request);
			for (JsonNode id : request.path("preorderIds")) {
				ObjectNode order = PayCalls.order(server, user, "preOrderId", id.asText());
				if (order == null || used(order) == 1 || used(order) == 4) {
					return 0;
				}
				server.orders.remove(order);
			}
			return 1;
		});
		server.message(1602, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "preOrderId", request.path("preOrder19dianId").asText());
			if (order == null) {
				return -2013;
			}
			int used = used(order);
			if (used == 1) {
				order.put("isUsed", 2);
				order.put("confirmTime", System.currentTimeMillis() / 1000);
				return 1;
			}
			return used == 2 ? -2016 : used > 2 ? -2015 : 0;
		});
		server.message(1208, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "preOrderId", request.path("preorderId").asText());
			if (order == null) {
				return -1407;
			}
			reply.put("preorderId", order.path("preOrderId").getLongValue());
			reply.put("preorderPaidSum", order.path("amount").getDoubleValue());
			reply.put("shopName", order.path("shopName").getTextValue());
			reply.put("preorderTime", order.path("createTime").getLongValue());
			reply.put("evaluationValue", order.has("evaluationValue") ? order.path("evaluationValue").getIntValue() : -1);
			reply.put("evaluationContent", order.path("evaluationContent").getTextValue());
			return 1;
		});
		server.message(1210, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "preOrderId", request.path("preorderId").asText());
			int value = request.path("value").getIntValue();
			if (order == null || used(order) != 2 || order.has("evaluationValue") || value < 6 || value > 8) {
				return -1;
			}
			order.put("evaluationValue", value);
			order.put("evaluationContent", request.path("evaluationContent").getTextValue());
			reply.put("value", value);
			reply.put("evaluationContent", request.path("evaluationContent").getTextValue());
			return 1;
		});
		server.message(1214, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "preOrderId", request.path("preOrderId").asText());
			if (order == null || used(order) != 2) {
				return -1;
			}
			ArrayNode praised = order.has("praisedDishes") ? (ArrayNode) order.get("praisedDishes") : order.putArray("praisedDishes");
			for (JsonNode dishId : request.path("dishIdList")) {
				if (!ShopCalls.contains(praised, dishId.getIntValue())) {
					praised.add(dishId.getIntValue());
				}
			}
			return 1;
		});
		DishServer.Handler refund = (request, reply) -> {
			ObjectNode user = server.user(request);
			ObjectNode order = PayCalls.order(server, user, "preOrderId", request.path("preOrder19dianId").asText());
			if (order == null || used(order) != 1) {
				return -1421;
			}
			double amount = order.path("amount").getDoubleValue();
			user.put("money19dianRemained", PayCalls.round(user.path("money19dianRemained").getDoubleValue() + amount));
			order.put("isUsed", 3);
			order.put("refundTime", System.currentTimeMillis() / 1000);
			reply.put("moneyBackToMoneyRemain", String.valueOf(amount));
			reply.put("moneyOriginalRefund", "0");
			return 1;
		};
		server.message(1059, refund);
		server.message(1130, refund);
		server.message(1075, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			ArrayNode invoices = user.has("invoices") ? (ArrayNode) user.get("invoices") : user.putArray("invoices");
			int status = request.path("invoiceStatus").getIntValue();
			if (status == 2) {
				for (JsonNode id : request.path("invoiceIdList")) {
					for (int i = invoices.size() - 1; i >= 0; i--) {
						if (invoices.get(i).path("invoiceId").getLongValue() == id.getLongValue()) {
							invoices.remove(i);
						}
					}
				}
			} else if (status == 3) {
				ObjectNode order = PayCalls.order(server, user, "preOrderId", request.path("preOrder19dianId").asText());
				String title = request.path("invoiceTitle").asText();
				if (order == null) {
					return -1418;
				}
				order.put("invoiceTitle", title);
				boolean known = false;
				for (JsonNode invoice : invoices) {
					known |= invoice.path("invoiceTitle").asText().equals(title);
				}
				if (!known) {
					ObjectNode invoice = invoices.addObject();
					invoice.put("invoiceId", INVOICE_IDS.incrementAndGet());
					invoice.put("invoiceTitle", title);
				}
			} else if (status != 1) {
				return -1416;
			}
			reply.put("invoiceStatus", status);
			reply.put("invoiceInfo", invoices);
			return 1;
		});
		server.message(1242, (request, reply) -> {
			ObjectNode order = PayCalls.order(server, server.user(request), "preOrderId", request.path("foodDiaryId").asText());
			if (order == null) {
				return -1;
			}
			ArrayNode shared = order.has("haveSharedType") ? (ArrayNode) order.get("haveSharedType") : order.putArray("haveSharedType");
			int channel = request.path("shared").getIntValue();
			if (channel != 0 && !ShopCalls.contains(shared, channel)) {
				shared.add(channel);
			}
			return 1;
		});
		server.message(1604, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			ArrayNode infos = reply.putArray("preOrder19dianRemindInfo");
			synchronized (server.orders) {
				for (ObjectNode order : server.orders) {
					JsonNode shop = ShopCalls.shop(server, order.path("shopId").getIntValue());
					if (used(order) == 1 && shop != null && order.path("userID").asText().equals(user.path("userID").asText())) {
						ObjectNode info = infos.addObject();
						info.put("preOrder19dianId", order.path("preOrderId").getLongValue());
						info.put("orderId", order.path("orderId").getTextValue());
						info.put("shopName", order.path("shopName").getTextValue());
						info.put("prePaidSum", order.path("amount").getDoubleValue());
						info.put("prePayTime", order.path("createTime").getLongValue());
						info.put("latitude", shop.path("latitude").getDoubleValue());
						info.put("longitude", shop.path("longitude").getDoubleValue());
					}
				}
			}
			reply.put("range", REMIND_RANGE);
			return 1;
		});
	}

	static int used(JsonNode order) {
		return order.has("isUsed") ? order.path("isUsed").getIntValue() : order.path("isPaid").getBooleanValue() ? 1 : 0;
	}

	/** The order as the app's VAPreorderDetail. */
	static ObjectNode detail(DishServer server, ObjectNode order) throws Exception {
		int used = used(order);
		JsonNode shop = ShopCalls.shop(server, order.path("shopId").getIntValue());
		double calculated = order.path("calculatedSum").getDoubleValue();
		double uxian = order.path("uxianPriceSum").getDoubleValue();
		long id = order.path("preOrderId").getLongValue();
		ObjectNode detail = DishServer.JSON.createObjectNode();
		detail.put("preorderId", id);
		detail.put("orderId", order.path("orderId").getTextValue());
		detail.put("restaurantId", order.path("shopId").getIntValue());
		detail.put("restaurantName", order.path("shopName").getTextValue());
		detail.put("shopLogoUrl", shop == null ? null : shop.path("publicityPhotoPath").getTextValue());
		detail.put("preorderDate", order.path("createTime").getLongValue());
		detail.put("state", STATES[used]);
		detail.put("isUsed", used);
		detail.put("isNotEvaluated", used == 2 && !order.has("evaluationValue"));
		detail.put("shopIsHandle", shop != null);
		detail.put("canBeDelete", used != 1 && used != 4);
		detail.put("evaluationValue", order.path("evaluationValue").getIntValue());
		detail.put("evaluationContent", order.path("evaluationContent").getTextValue());
		detail.put("currentDiscount", shop == null || shop.path("discount").getDoubleValue() <= 0 ? 1 : shop.path("discount").getDoubleValue());
		detail.put("invoiceTitle", order.path("invoiceTitle").getTextValue());
		detail.put("detailServerCalculatedSum", calculated);
		detail.put("detailServerUxianPriceSum", uxian);
		detail.put("verifiedSaving", PayCalls.round(calculated - uxian));
		detail.put("compensatePrice", order.path("differencePaid").getDoubleValue());
		detail.put("lastConfirmTime", order.path("confirmTime").getLongValue());
		detail.put("usedDateTime", used > 2 ? order.path("refundTime").getLongValue() : order.path("createTime").getLongValue());
		for (ObjectNode user : server.users) {
			if (user.path("userID").asText().equals(order.path("userID").asText())) {
				detail.put("payee", user.path("displayName").getTextValue());
			}
		}
		String lines = order.path("orderInJson").getTextValue();
		detail.put("orderInJson", lines);
		double dishes = 0;
		ArrayNode others = detail.putArray("orderDishOtherList");
		for (JsonNode line : lines == null ? DishServer.JSON.createArrayNode() : DishServer.JSON.readTree(lines)) {
			int dishId = line.path("mOrderInfo").path("mDishId").getIntValue();
			dishes += line.path("mOrderInfo").path("mUnitPrice").getDoubleValue() * line.path("mOrderInfo").path("mQuantity").getDoubleValue();
			int praises = 0;
			synchronized (server.orders) {
				for (ObjectNode other : server.orders) {
					praises += other.path("shopId").equals(order.path("shopId")) && ShopCalls.contains(other.path("praisedDishes"), dishId) ? 1 : 0;
				}
			}
			ObjectNode other = others.addObject();
			other.put("dishId", dishId);
			other.put("orderDishPraiseNum", praises);
			other.put("orderDishIsPraise", ShopCalls.contains(order.path("praisedDishes"), dishId));
		}
		ArrayNode sundries = detail.putArray("sundryList");
		for (JsonNode sundry : order.path("sundryList")) {
			ObjectNode item = sundries.addObject();
			item.putAll((ObjectNode) sundry);
			int mode = sundry.path("sundryChargeMode").getIntValue();
			double price = sundry.path("price").getDoubleValue();
			item.put("sundryPrice", PayCalls.round(mode == 1 ? price : mode == 3 ? price * sundry.path("quantity").getIntValue() : price * dishes));
		}
		if (order.path("isPaid").getBooleanValue()) {
			ObjectNode mode = detail.putArray("payModeList").addObject();
			mode.put("payModeName", "余额");
			mode.put("payAmount", order.path("amount").getDoubleValue());
			mode.put("refundAmount", used == 3 ? order.path("amount").getDoubleValue() : 0);
			mode.put("status", used == 3 ? 105 : used == 4 ? 107 : 102);
		}
		detail.put("foodDiariesUrl", server.page("AppPages/FoodDiaries/" + id + ".html", order.path("shopName").getTextValue() + "的美食日记"));
		detail.put("foodDiariesAfterShareUrl", server.url() + "AppPages/FoodDiaries/{0}.html");
		JsonNode paidShop = shop != null && (used == 1 || used == 2) ? shop : DishServer.JSON.createObjectNode();
		JsonNode share = paidShop.path("couponShare");
		detail.put("shareCouponCount", share.path("count").getIntValue());
		if (share.has("count")) {
			detail.put("shareCouponUrl", server.page("AppPages/CouponShare/" + id + ".html", share.path("text").getTextValue()));
			detail.put("couponShareImage", share.path("image").getTextValue());
			detail.put("couponShareText", share.path("text").getTextValue());
		}
		if (paidShop.has("award")) {
			ObjectNode award = detail.putObject("userAwardInfo");
			award.putAll((ObjectNode) paidShop.get("award"));
			award.put("awardShowUrl", server.page("AppPages/Award/" + id + ".html", award.path("awardDesc").getTextValue()));
		}
		detail.put("haveSharedType", order.get("haveSharedType"));
		detail.put("snsMessageJson", "{0}的美食日记 {1}");
		return detail;
	}
}
