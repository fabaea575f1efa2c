// The server stand-in (tests and the start runner only): the calls of the app's start.
package stubs.server;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Register (1011), cookie login (1013), UUID update (1610), push token (1261), user info (1120),
 * latest build (1228); city list (98), message titles (88), integral rules (95). The seed's "pages"
 * (path: text) are served as plain pages; the user info carries the addresses of the seed's
 * "userPages" (field: path) on this server, and the latest build is the seed's "latestBuild", whose
 * file this server serves too. The user info gives the official account's id, the seed's
 * "officialUserID".
 */
final class StartCalls {
	static final int COOKIE_NOT_FOUND = -1101;

	static void install(final DishServer server) throws IOException {
		for (Iterator<Map.Entry<String, JsonNode>> pages = server.seed.path("pages").getFields(); pages.hasNext();) {
			Map.Entry<String, JsonNode> page = pages.next();
			server.page(page.getKey(), page.getValue().getTextValue());
		}
		final JsonNode build = server.seed.path("latestBuild");
		server.files.put(build.path("file").getTextValue(), DishServer.JSON.writeValueAsBytes(build));
		server.message(1011, (request, reply) -> {
			ObjectNode user = server.newUser();
			reply.put("cookie", user.path("cookie").getTextValue());
			reply.put("eCardNumber", user.path("eCardNumber").getTextValue());
			return 1;
		});
		server.message(1013, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return COOKIE_NOT_FOUND;
			}
			reply.put("cookie", user.path("cookie").getTextValue());
			ObjectNode info = reply.putObject("userInfo");
			for (String field : new String[] {"mobilePhone", "displayName", "eCardNumber", "userID"}) {
				info.put(field, user.path(field).getTextValue());
			}
			return 1;
		});
		server.message(1610, (request, reply) -> 1);
		server.message(1261, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return COOKIE_NOT_FOUND;
			}
			user.put("pushToken", request.path("pushToken").getTextValue());
			return 1;
		});
		server.message(1120, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return COOKIE_NOT_FOUND;
			}
			reply.put("cookie", user.path("cookie").getTextValue());
			reply.put("userID", user.path("userID").getTextValue());
			reply.put("OfficialUserID", server.seed.path("officialUserID"));
			reply.put("userName", user.path("displayName").getTextValue());
			reply.put("mobilePhoneNumber", user.path("mobilePhone").getTextValue());
			reply.put("customerSex", user.path("customerSex").getIntValue());
			reply.put("payModeList", server.seed.path("payModes"));
			reply.put("recharge", server.seed.path("rechargeActivities"));
			reply.put("personalImgInfo", user.path("customerImage").getTextValue());
			reply.put("defaultPayment", user.path("defaultPayment").getIntValue());
			reply.put("money19dianRemained", user.path("money19dianRemained").getDoubleValue());
			ObjectNode integral = reply.putObject("integralEntrance");
			integral.put("name", "积分");
			integral.put("url", server.url() + "Integral/Index");
			for (Iterator<Map.Entry<String, JsonNode>> pages = server.seed.path("userPages").getFields(); pages.hasNext();) {
				Map.Entry<String, JsonNode> page = pages.next();
				reply.put(page.getKey(), server.url() + page.getValue().getTextValue());
			}
			int coupons = CouponCalls.validCount(user);
			reply.put("haveCouponCount", coupons);
			reply.put("haveCoupon", coupons > 0);
			return 1;
		});
		server.message(1228, (request, reply) -> {
			for (String field : new String[] {"latestBuild", "latestUpdateDescription"}) {
				reply.put(field, build.path(field).getTextValue());
			}
			reply.put("forceUpdate", build.path("forceUpdate").getBooleanValue());
			reply.put("latestUpdateUrl", server.url() + build.path("file").getTextValue());
			return 1;
		});
		server.api("api/City/CityList", (request, content) -> {
			JsonNode type = request.path("selectType");
			ArrayNode cities = content.putArray("cityList");
			for (JsonNode city : server.seed.path("cities")) {
				if (!"Enter".equals(type.getTextValue()) || city.path("isEnter").getBooleanValue()) {
					cities.add(city);
				}
			}
			content.put("selectType", type);
			return null;
		});
		server.api("api/Message/QueryMessageTitles", (request, content) -> {
			content.put("messageTitles", server.seed.path("messageTitles"));
			return null;
		});
		server.api("api/Config/IntegralOperateListsAndRule", (request, content) -> {
			content.putAll((ObjectNode) server.seed.path("integral"));
			return null;
		});
	}
}
