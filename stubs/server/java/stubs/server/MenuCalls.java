// The server stand-in (tests and the start runner only): the shops' menu files and the menu page's sell-off call.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Each seed menu is served at its shop's menuUrl as the app's menu file: a zip holding
 * "NAME.txt" (NAME from the url), the menu as the app's VAMenuInfoForAndroid. Sell-off (1073)
 * answers the shop's menu, the menu's sold-out price ids ("sellOff"), the shop's sundries and
 * coupons, the pay modes and the user's balance.
 */
final class MenuCalls {
	static void install(final DishServer server) throws IOException {
		for (JsonNode menu : server.seed.path("menus")) {
			String url = ShopCalls.shop(server, menu.path("shopId").getIntValue()).path("menuUrl").getTextValue();
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')) + ".txt"));
				out.write(DishServer.JSON.writeValueAsBytes(menuFile(menu)));
			}
			server.files.put(url.replaceFirst("^https?://[^/]*/+", "").toLowerCase(), zip.toByteArray());
		}
		server.message(1073, (request, reply) -> {
			JsonNode shop = ShopCalls.shop(server, request.path("shopId").getIntValue());
			if (shop == null) {
				return ShopCalls.SHOP_OFFLINE;
			}
			JsonNode menu = menu(server, shop.path("shopId").getIntValue());
			ArrayNode menus = reply.putArray("menuList");
			if (menu != null) {
				ObjectNode item = menus.addObject();
				item.put("menuId", menu.path("menuId").getIntValue());
				item.put("menuName", shop.path("shopName").getTextValue());
				item.put("menuUrl", shop.path("menuUrl").getTextValue());
			}
			reply.put("dishsSellOff", menu != null && menu.has("sellOff") ? menu.get("sellOff") : DishServer.JSON.createArrayNode());
			reply.put("sundryInfo", shop.has("sundries") ? shop.get("sundries") : DishServer.JSON.createArrayNode());
			reply.put("couponDetails", shop.has("couponDetails") ? shop.get("couponDetails") : DishServer.JSON.createArrayNode());
			reply.put("isHaveUnusedCoupon", shop.path("couponDetails").size() > 0);
			reply.put("payModeList", server.seed.path("payModes"));
			ObjectNode user = server.user(request);
			reply.put("rationBalance", user == null ? 0 : user.path("money19dianRemained").getDoubleValue());
			reply.put("defaultPayment", user == null ? 0 : user.path("defaultPayment").getIntValue());
			reply.putAll(ShopCalls.copy(shop, "shopTelephone", "shopAddress", "latitude", "longitude"));
			return 1;
		});
	}

	static JsonNode menu(DishServer server, int shopId) {
		for (JsonNode menu : server.seed.path("menus")) {
			if (menu.path("shopId").getIntValue() == shopId) {
				return menu;
			}
		}
		return null;
	}

	/** The seed price with this id in the shop's menu, or null. */
	static JsonNode price(DishServer server, int shopId, int dishPriceId) {
		JsonNode menu = menu(server, shopId);
		for (JsonNode type : menu == null ? DishServer.JSON.createArrayNode() : menu.path("types")) {
			for (JsonNode dish : type.path("dishes")) {
				for (JsonNode price : dish.path("prices")) {
					if (price.path("dishPriceId").getIntValue() == dishPriceId) {
						return price;
					}
				}
			}
		}
		return null;
	}

	/** A seed menu as the app's menu file. Prices are VIP-discountable unless the seed says not. */
	static ObjectNode menuFile(JsonNode menu) {
		ObjectNode file = DishServer.JSON.createObjectNode();
		file.put("version", "1");
		file.putArray("languages").add("chn");
		ObjectNode appMenu = file.putArray("menus").addObject();
		appMenu.put("menuId", menu.path("menuId").getIntValue());
		ArrayNode types = appMenu.putArray("typeList");
		for (JsonNode type : menu.path("types")) {
			ObjectNode appType = types.addObject();
			appType.put("dishTypeName", text(type.path("name").getTextValue()));
			ArrayNode dishes = appType.putArray("dishList");
			for (JsonNode dish : type.path("dishes")) {
				ObjectNode appDish = dishes.addObject();
				appDish.put("dishId", dish.path("dishId").getIntValue());
				appDish.put("dishName", text(dish.path("name").getTextValue()));
				appDish.putArray("dishImages");
				ArrayNode prices = appDish.putArray("dishPrices");
				for (JsonNode price : dish.path("prices")) {
					ObjectNode appPrice = prices.addObject();
					appPrice.put("dishPriceId", price.path("dishPriceId").getIntValue());
					appPrice.put("scaleName", text(price.path("scale").getTextValue()));
					appPrice.put("dishPrice", price.path("price").getDoubleValue());
					appPrice.put("vipDiscountable", price.path("vipDiscountable").asBoolean(true));
					appPrice.put("dishTasteList", price.has("tastes") ? price.get("tastes") : DishServer.JSON.createArrayNode());
					appPrice.put("dishIngredientsList", price.has("ingredients") ? price.get("ingredients") : DishServer.JSON.createArrayNode());
				}
			}
		}
		return file;
	}

	/** A text in the menu file's language list (only "chn"). */
	static ArrayNode text(String value) {
		ArrayNode texts = DishServer.JSON.createArrayNode();
		ObjectNode text = texts.addObject();
		text.put("Key", "chn");
		text.put("Value", value);
		return texts;
	}
}
