// The server stand-in (tests and the start runner only): the "me" tab's ledger, favourite shops and push settings.
package stubs.server;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The food-stamp ledger (138: the user's "foodStamps" entries {inoutcomeType, name, operatorContent,
 * amount, exchangeTime in seconds} and the orders paid from the balance, of one year when "year" is
 * given), the favourite shops (154, message 1110: the user's "favoriteShops", see ShopCalls), the
 * push categories with the user's choice (91: the seed's "pushFrequencies", the user's
 * "pushFrequencies" by id) and setting it (92).
 */
final class MeCalls {
	static void install(final DishServer server) {
		server.api("api/FoodPostOperator/FoodStampSource", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			List<ObjectNode> entries = new ArrayList<ObjectNode>();
			for (JsonNode entry : user.path("foodStamps")) {
				entries.add(PostCalls.copy(entry));
			}
			synchronized (server.orders) {
				for (ObjectNode order : server.orders) {
					if (order.path("userID").equals(user.path("userID")) && order.path("isPaid").getBooleanValue()) {
						ObjectNode entry = DishServer.JSON.createObjectNode();
						entry.put("inoutcomeType", "Pay");
						entry.put("name", PostCalls.text(order, "shopName"));
						entry.put("operatorContent", "点单支付");
						entry.put("amount", order.path("amount").getDoubleValue());
						entry.put("exchangeTime", order.path("createTime").getLongValue());
						entries.add(entry);
					}
				}
			}
			int year = request.path("year").getIntValue();
			entries.removeIf(e -> !e.path("inoutcomeType").equals(request.path("inoutcomeType")) || year > 0
					&& Instant.ofEpochSecond(e.path("exchangeTime").getLongValue()).atZone(ZoneId.systemDefault()).getYear() != year);
			Collections.sort(entries, (a, b) -> Long.compare(b.path("exchangeTime").getLongValue(), a.path("exchangeTime").getLongValue()));
			content.put("foodStampSourceDetails", PostCalls.page(request, entries));
			return null;
		});
		server.message(1110, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			List<JsonNode> shops = new ArrayList<JsonNode>();
			for (JsonNode id : user.path("favoriteShops")) {
				JsonNode shop = ShopCalls.shop(server, id.getIntValue());
				if (shop != null) {
					shops.add(0, ShopCalls.indexItem(shop));
				}
			}
			int size = Math.max(1, request.path("pageSize").getIntValue());
			int from = (Math.max(1, request.path("pageIndex").getIntValue()) - 1) * size;
			reply.putArray("indexList").addAll(shops.subList(Math.min(from, shops.size()), Math.min(from + size, shops.size())));
			reply.put("isHaveMoreData", from + size < shops.size());
			return 1;
		});
		server.api("api/Push/QueryCustomerPushFrequency", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			ArrayNode list = content.putArray("clientCustomerPushFrequencys");
			for (JsonNode frequency : server.seed.path("pushFrequencies")) {
				ObjectNode item = list.addObject();
				item.putAll((ObjectNode) frequency);
				JsonNode chosen = user.path("pushFrequencies").path(frequency.path("id").asText());
				if (chosen.isBoolean()) {
					item.put("status", chosen.getBooleanValue());
				}
			}
			return null;
		});
		server.api("api/Push/SetCustomerPushFrequency", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			ObjectNode chosen = user.has("pushFrequencies") ? (ObjectNode) user.get("pushFrequencies") : user.putObject("pushFrequencies");
			for (JsonNode item : DishServer.JSON.readTree(request.path("customerPushFrequency").asText())) {
				chosen.put(item.path("id").asText(), item.path("status").getBooleanValue());
			}
			return null;
		});
	}
}
