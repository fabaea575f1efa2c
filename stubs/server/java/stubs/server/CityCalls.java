// The server stand-in (tests and the start runner only): the user's city.
package stubs.server;

import org.codehaus.jackson.node.ObjectNode;

/** City edit (155): keeps the city in the user's "cityID" and "cityName". The city list (98) is in StartCalls. */
final class CityCalls {
	static void install(final DishServer server) {
		server.api("api/City/FoodUserCityEdit", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			user.put("cityID", request.path("cityID").getIntValue());
			user.put("cityName", request.path("cityName").getTextValue());
			content.put("cityID", user.path("cityID").getIntValue());
			content.put("cityName", user.path("cityName").getTextValue());
			content.put("foodUserID", user.path("userID").getTextValue());
			return null;
		});
	}
}
