// The server stand-in (tests and the start runner only): checkout, recharge and paying the difference.
package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Pay an order (125201, the app's tasks 54 and 64), recharge from the account page (1250), pay an
 * amount at the shop (125401), pay the difference on an order (1708), pay-success notice (1710)
 * and may-pay-the-difference check (1706).
 *
 * An order is priced from the shop's seed menu (dish prices, ingredients, VIP discount), its
 * sundries ("sundries": mode 1 fixed, 2 a rate on dishes and other sundries, 3 price x quantity)
 * and its coupon ("couponDetails": deductibleAmount for each full requirementMoney of the
 * discounted dishes, at most maxAmount). Client sums that differ answer -2100 with the server's.
 * The order is kept in server.orders: preOrderId, orderId, userID, shopId, shopName, orderInJson
 * (as the app sent it), sundryList, calculatedSum, uxianPriceSum, couponAmount, amount (to pay),
 * payMode, isPaid, createTime. It is paid from the user's balance ("money19dianRemained") when that
 * covers the amount; otherwise the answer is -1206 with the recharge offers and, for the chosen
 * pay mode, the third party's order, and the order stays unpaid: the payment stand-ins never
 * report a payment here, so 1710 only tells whether the order is paid. A recharge offer
 * ("rechargeActivities" of the seed) is paid only within its daily hours; outside them the answer
 * is -2163, and the app reads the offer's beginTime from its list.
 */
final class PayCalls {
	static final int NEED_THIRD_PARTY = -1206;
	static final int PAY_MODE_INVALID = -1207;
	static final int PRICE_CHANGED = -2100;
	static final int COUPON_FAILED = -3300;
	static final int OFFER_CLOSED_NOW = -2163;
	static final AtomicLong PRE_ORDER_IDS = new AtomicLong(10000);

	static void install(final DishServer server) {
		server.message(125201, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			double balance = user.path("money19dianRemained").getDoubleValue();
			reply.put("rationBalance", balance);
			reply.put("executedRedEnvelopeAmount", 0);
			reply.put("payModeList", server.seed.path("payModes"));
			reply.put("rechargeActivityList", server.seed.path("rechargeActivities"));
			reply.put("serviceUrl", server.url() + server.seed.path("userPages").path("serviceUrl").getTextValue());
			ObjectNode order = order(server, user, "preOrderId", request.path("preOrderId").asText());
			int activityId = request.path("rechargeActivityId").getIntValue();
			if (activityId > 0) {
				JsonNode activity = activity(server, activityId);
				if (activity == null) {
					return -2160;
				}
				reply.put("preOrderId", order == null ? 0 : order.path("preOrderId").getLongValue());
				if (!open(activity)) {
					return OFFER_CLOSED_NOW;
				}
				return thirdParty(server, request.path("preOrderPayMode").getIntValue(), activity.path("amount").getDoubleValue(),
						reply.path("preOrderId").getLongValue(), reply, -2164);
			}
			JsonNode shop = ShopCalls.shop(server, request.path("shopId").getIntValue());
			if (shop == null) {
				return ShopCalls.SHOP_OFFLINE;
			}
			if (order == null || order.path("isPaid").getBooleanValue()) {
				order = addOrder(server, user, shop);
			}
			String orderInJson = request.path("orderInJson").getTextValue();
			if (orderInJson != null) {
				order.put("orderInJson", orderInJson);
				order.put("sundryList", request.path("sundryList"));
			}
			double discount = shop.path("discount").getDoubleValue() < 0 ? 1 : shop.path("discount").getDoubleValue();
			double calculated = 0;
			double uxian = 0;
			double couponBase = 0;
			String lines = order.path("orderInJson").getTextValue();
			for (JsonNode line : lines == null ? DishServer.JSON.createArrayNode() : DishServer.JSON.readTree(lines)) {
				JsonNode info = line.path("mOrderInfo");
				JsonNode price = MenuCalls.price(server, shop.path("shopId").getIntValue(), info.path("mDishPriceI18nId").getIntValue());
				double unit = price == null ? 0 : price.path("price").getDoubleValue();
				boolean vipDiscountable = price != null && price.path("vipDiscountable").asBoolean(true);
				double ingredients = 0;
				double ingredientsVip = 0;
				double discountedIngredients = 0;
				for (JsonNode ordered : info.path("dishIngredients")) {
					for (JsonNode ingredient : price == null ? DishServer.JSON.createArrayNode() : price.path("ingredients")) {
						if (ingredient.path("ingredientsId").getIntValue() == ordered.path("ingredientsId").getIntValue()) {
							double cost = ingredient.path("ingredientsPrice").getDoubleValue() * ordered.path("quantity").getIntValue();
							ingredients += cost;
							ingredientsVip += ingredient.path("vipDiscountable").getBooleanValue() ? cost * discount : cost;
							discountedIngredients += ingredient.path("vipDiscountable").getBooleanValue() ? cost * discount : 0;
						}
					}
				}
				double quantity = info.path("mQuantity").getDoubleValue();
				calculated += quantity * (unit + ingredients);
				uxian += quantity * (ingredientsVip + (vipDiscountable ? unit * discount : unit));
				couponBase += quantity * ((vipDiscountable ? unit * discount : 0) + discountedIngredients);
			}
			double fees = 0;
			double rate = 0;
			for (JsonNode ordered : order.path("sundryList")) {
				for (JsonNode sundry : shop.path("sundries")) {
					if (sundry.path("sundryName").getTextValue().equals(ordered.path("sundryName").getTextValue())) {
						int mode = sundry.path("sundryChargeMode").getIntValue();
						double price = sundry.path("price").getDoubleValue();
						fees += mode == 1 ? price : mode == 3 ? price * ordered.path("quantity").getIntValue() : 0;
						rate = mode == 2 ? price : rate;
					}
				}
			}
			fees += (round(calculated) + fees) * rate;
			calculated = round(round(calculated) + fees);
			uxian = round(round(uxian) + fees);
			double couponAmount = 0;
			if (request.path("couponId").getLongValue() != 0) {
				JsonNode coupon = null;
				for (JsonNode c : shop.path("couponDetails")) {
					coupon = c.path("couponId").getLongValue() == request.path("couponId").getLongValue() ? c : coupon;
				}
				if (coupon == null) {
					reply.put("couponDetails", shop.path("couponDetails"));
					return COUPON_FAILED;
				}
				int times = (int) (couponBase / coupon.path("requirementMoney").getDoubleValue());
				couponAmount = Math.min(times * coupon.path("deductibleAmount").getDoubleValue(), coupon.path("maxAmount").getDoubleValue());
			}
			double amount = round(uxian - couponAmount);
			order.put("calculatedSum", calculated);
			order.put("uxianPriceSum", uxian);
			order.put("couponAmount", couponAmount);
			order.put("amount", amount);
			order.put("payMode", request.path("preOrderPayMode").getIntValue());
			reply.put("preOrderId", order.path("preOrderId").getLongValue());
			reply.put("orderId", order.path("orderId").getTextValue());
			reply.put("serverCalculatedSum", calculated);
			reply.put("serverUxianPriceSum", uxian);
			reply.put("serverStillNeedPaySum", Math.max(0, round(amount - balance)));
			if (Math.abs(request.path("clientCalculatedSum").getDoubleValue() - calculated) > 0.005
					|| Math.abs(request.path("clientUxianPriceSum").getDoubleValue() - uxian) > 0.005) {
				return PRICE_CHANGED;
			}
			if (amount <= balance) {
				user.put("money19dianRemained", round(balance - amount));
				order.put("isPaid", true);
				reply.put("rationBalance", round(balance - amount));
				return 1;
			}
			return thirdParty(server, request.path("preOrderPayMode").getIntValue(), round(amount - balance),
					order.path("preOrderId").getLongValue(), reply, NEED_THIRD_PARTY);
		});
		server.message(1250, (request, reply) -> {
			if (server.user(request) == null) {
				return -2102;
			}
			JsonNode activity = activity(server, request.path("rechargeActivityId").getIntValue());
			if (activity == null) {
				return -2160;
			}
			if (!open(activity)) {
				return OFFER_CLOSED_NOW;
			}
			return thirdParty(server, request.path("payMode").getIntValue(), activity.path("amount").getDoubleValue(),
					PRE_ORDER_IDS.incrementAndGet(), reply, -2164) == PAY_MODE_INVALID ? -2161 : -2164;
		});
		server.message(125401, (request, reply) -> {
			ObjectNode user = server.user(request);
			JsonNode shop = ShopCalls.shop(server, request.path("shopId").getIntValue());
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			if (shop == null) {
				return ShopCalls.SHOP_OFFLINE;
			}
			ObjectNode order = addOrder(server, user, shop);
			double amount = request.path("payAmount").getDoubleValue();
			double balance = user.path("money19dianRemained").getDoubleValue();
			order.put("amount", amount);
			order.put("calculatedSum", amount);
			order.put("uxianPriceSum", amount);
			order.put("payMode", request.path("preOrderPayMode").getIntValue());
			reply.put("preOrderId", order.path("preOrderId").getLongValue());
			reply.put("payModeList", server.seed.path("payModes"));
			reply.put("rechargeActivityList", server.seed.path("rechargeActivities"));
			reply.put("serviceUrl", server.url() + server.seed.path("userPages").path("serviceUrl").getTextValue());
			reply.put("rationBalance", balance);
			reply.put("serverStillNeedPaySum", Math.max(0, round(amount - balance)));
			if (amount <= balance) {
				user.put("money19dianRemained", round(balance - amount));
				order.put("isPaid", true);
				reply.put("rationBalance", round(balance - amount));
				return 1;
			}
			return thirdParty(server, request.path("preOrderPayMode").getIntValue(), round(amount - balance),
					order.path("preOrderId").getLongValue(), reply, NEED_THIRD_PARTY);
		});
		server.message(1708, (request, reply) -> {
			ObjectNode user = server.user(request);
			ObjectNode order = user == null ? null : order(server, user, "orderId", request.path("orderId").asText());
			if (order == null || !order.path("isPaid").getBooleanValue()) {
				reply.put("message", "订单不能补差价");
				return -1510;
			}
			double amount = request.path("payDeifference").getDoubleValue();
			double balance = user.path("money19dianRemained").getDoubleValue();
			reply.put("orderId", order.path("orderId").getTextValue());
			reply.put("preOrderId", order.path("preOrderId").getLongValue());
			reply.put("executedRedEnvelopeAmount", 0);
			reply.put("rationBalance", balance);
			reply.put("serverStillNeedPaySum", Math.max(0, round(amount - balance)));
			if (amount <= balance) {
				user.put("money19dianRemained", round(balance - amount));
				order.put("differencePaid", order.path("differencePaid").getDoubleValue() + amount);
				reply.put("rationBalance", round(balance - amount));
				return 1;
			}
			int payMode = request.path("preOrderPayMode").getIntValue();
			return payMode == 0 ? NEED_THIRD_PARTY
					: thirdParty(server, payMode, round(amount - balance), order.path("preOrderId").getLongValue(), reply, NEED_THIRD_PARTY);
		});
		server.message(1710, (request, reply) -> {
			ObjectNode order = order(server, server.user(request), "preOrderId", request.path("preOrderId").asText());
			return order != null && order.path("isPaid").getBooleanValue() ? 1 : 0;
		});
		server.message(1706, (request, reply) -> {
			ObjectNode user = server.user(request);
			ObjectNode order = user == null ? null : order(server, user, "orderId", request.path("orderId").asText());
			if (order == null || !order.path("isPaid").getBooleanValue()) {
				reply.put("message", "订单未支付，不能补差价");
				return -1510;
			}
			reply.put("preOrderId", order.path("preOrderId").getLongValue());
			reply.put("rationBalance", user.path("money19dianRemained").getDoubleValue());
			reply.put("executedRedEnvelopeAmount", 0);
			return 1;
		});
	}

	/** A new unpaid order of the user at the shop, added to server.orders. */
	static ObjectNode addOrder(DishServer server, ObjectNode user, JsonNode shop) {
		ObjectNode order = DishServer.JSON.createObjectNode();
		order.put("preOrderId", PRE_ORDER_IDS.incrementAndGet());
		order.put("orderId", UUID.randomUUID().toString());
		order.put("userID", user.path("userID").getTextValue());
		order.put("shopId", shop.path("shopId").getIntValue());
		order.put("shopName", shop.path("shopName").getTextValue());
		order.put("isPaid", false);
		order.put("createTime", System.currentTimeMillis() / 1000);
		server.orders.add(order);
		return order;
	}

	/** The user's order whose field (preOrderId or orderId) has this value, or null. */
	static ObjectNode order(DishServer server, ObjectNode user, String field, String value) {
		synchronized (server.orders) {
			for (ObjectNode order : server.orders) {
				if (user != null && order.path(field).asText().equals(value)
						&& order.path("userID").asText().equals(user.path("userID").asText())) {
					return order;
				}
			}
		}
		return null;
	}

	static JsonNode activity(DishServer server, int id) {
		for (JsonNode activity : server.seed.path("rechargeActivities")) {
			if (activity.path("id").getIntValue() == id) {
				return activity;
			}
		}
		return null;
	}

	/** Whether the time now, in China, is within the offer's daily hours (beginTime to endTime, HH:mm:ss). */
	static boolean open(JsonNode activity) {
		String now = LocalTime.now(ZoneId.of("GMT+8")).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
		return now.compareTo(activity.path("beginTime").asText()) >= 0 && now.compareTo(activity.path("endTime").asText()) <= 0;
	}

	/**
	 * Puts the third party's order for the amount into the reply: an Alipay order string (1), a
	 * UnionPay order (3) or a WeChat pay request (4), and answers the given code; a pay mode the
	 * server doesn't offer answers -1207.
	 */
	static int thirdParty(DishServer server, int payMode, double amount, long preOrderId, ObjectNode reply, int code)
			throws Exception {
		boolean offered = false;
		for (JsonNode mode : server.seed.path("payModes")) {
			offered |= mode.path("payModeId").getIntValue() == payMode;
		}
		if (!offered && payMode != 0) {
			return PAY_MODE_INVALID;
		}
		if (payMode == 1) {
			// This order string holds only the trade number and the fee, with no partner, seller
			// or sign, all of which an Alipay order string carries.
			reply.put("alipayOrder", URLEncoder.encode("out_trade_no=\"" + preOrderId + "\"&total_fee=\"" + amount + "\"", "UTF-8"));
		} else if (payMode == 3) {
			reply.put("unionpayOrder", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp><merchantOrderId>" + preOrderId
					+ "</merchantOrderId><merchantOrderAmt>" + Math.round(amount * 100) + "</merchantOrderAmt></upomp>");
		} else if (payMode == 4) {
			ObjectNode wechat = reply.putObject("ClientWechatPay");
			wechat.put("appid", "wx0000000000000000");
			wechat.put("prepayId", "prepay" + preOrderId);
			wechat.put("partnerId", "1000000000");
			wechat.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
			wechat.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			wechat.put("packageValue", "Sign=WXPay");
			// The sign, appid and partnerId are fixed values here, whereas WeChat checks a pay
			// request against a sign computed over its other fields.
			wechat.put("sign", "stand-in");
		}
		return code;
	}

	static double round(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
