// The server stand-in (tests and the start runner only): logging in by phone and the user's profile.
package stubs.server;

import java.util.Arrays;
import java.util.Random;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Login code (1170: an empty code asks for one, else it is checked), voice code (1224), profile
 * update (1190); food-post user info (118), profile edit (99), new-user tasks (151). A code is kept
 * in server.loginCodes for its phone number, where a test reads it; nothing is sent. The first
 * login of a number gives the session's anonymous user that number, or makes a new user. A task
 * is finished by what the user did: UserInfo once named, FoodPost once posted, Order once an order
 * is paid; the others once the call that does them (praise, comment, collect, share) sets them in
 * the user's "finishedTasks". The login reply gives the official account's id, the seed's
 * "officialUserID".
 */
final class AccountCalls {
	static final int WRONG_CODE = -1144;
	static final int NO_CODE = -1143;
	static final String[] SEXES = {"Unknow", "Male", "Female"};
	static final String[] TASKS = {"Praise", "Reward", "Comment", "Collection", "BigReward", "FoodPost", "UserInfo", "Order", "Share"};
	static final Random RANDOM = new Random();

	static void install(final DishServer server) {
		server.message(1170, (request, reply) -> {
			String phone = request.path("mobilePhoneNumber").getTextValue();
			String code = request.path("verificationCode").getTextValue();
			if (phone == null || !phone.matches("1\\d{10}")) {
				return 0;
			}
			if (code == null || code.isEmpty()) {
				server.loginCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
				return 1;
			}
			if (!server.loginCodes.containsKey(phone)) {
				return NO_CODE;
			}
			if (!code.equals(server.loginCodes.get(phone))) {
				return WRONG_CODE;
			}
			server.loginCodes.remove(phone);
			ObjectNode user = byField(server, "mobilePhone", phone);
			reply.put("isNewMobile", user == null);
			if (user == null) {
				user = server.user(request);
				if (user == null || !empty(user.path("mobilePhone"))) {
					user = server.newUser();
				}
				user.put("mobilePhone", phone);
			} else {
				server.newSession(user);
			}
			reply.put("cookie", user.path("cookie").getTextValue());
			reply.put("OfficialUserID", server.seed.path("officialUserID"));
			ObjectNode info = reply.putObject("userInfo");
			for (String field : new String[] {"mobilePhone", "displayName", "eCardNumber", "userID"}) {
				info.put(field, user.path(field).getTextValue());
			}
			return 1;
		});
		server.message(1224, (request, reply) -> {
			String phone = request.path("mobilePhone").getTextValue();
			if (phone == null || !phone.matches("1\\d{10}")) {
				return 0;
			}
			if (!server.loginCodes.containsKey(phone)) {
				server.loginCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
			}
			return 1;
		});
		server.message(1190, (request, reply) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return StartCalls.COOKIE_NOT_FOUND;
			}
			user.put("displayName", request.path("displayName").getTextValue());
			user.put("customerSex", request.path("customerSex").getIntValue());
			user.put("defaultPayment", request.path("defaultPayment").getIntValue());
			if (!empty(request.path("personalImgInfo"))) {
				user.put("customerImage", request.path("personalImgInfo").getTextValue());
			}
			return 1;
		});
		server.api("api/FoodPostUserInfo/FoodPostUserInfo", (request, content) -> {
			ObjectNode user = byField(server, "userID", request.path("viewUserID").getTextValue());
			if (user == null) {
				return "NoFoodUser";
			}
			content.put("foodUserId", user.path("userID").getTextValue());
			content.put("userName", user.path("displayName").getTextValue());
			content.put("customerSex", SEXES[user.path("customerSex").getIntValue()]);
			for (String field : new String[] {"customerImage", "foodSignContent", "homeCity"}) {
				content.put(field, user.path(field).getTextValue());
			}
			content.put("mobilePhoneNumber", user.path("mobilePhone").getTextValue());
			for (String count : new String[] {"fansCount", "collectionCount", "attentionCount", "foodPostCount"}) {
				content.put(count, "0");
			}
			return null;
		});
		server.api("api/FoodPostUserInfo/EditFoodPostUserInfo", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			user.put("displayName", request.path("userName").getTextValue());
			user.put("customerSex", Arrays.asList(SEXES).indexOf(request.path("customerSex").getTextValue()));
			user.put("foodSignContent", request.path("foodSignContent").getTextValue());
			user.put("homeCity", request.path("homeCity").getTextValue());
			user.put("homeCityID", request.path("homeCityID").getIntValue());
			if (!empty(request.path("customerImage"))) {
				user.put("customerImage", request.path("customerImage").getTextValue());
			}
			return null;
		});
		server.api("api/FoodPostUserInfo/NewUserTaskFinishStatus", (request, content) -> {
			ObjectNode user = server.user(request);
			if (user == null) {
				return "NotLogin";
			}
			ArrayNode items = content.putArray("newUserTaskDetatil");
			for (String task : TASKS) {
				ObjectNode item = items.addObject();
				item.put("taskType", task);
				item.put("isFinished", done(server, user, task));
			}
			return null;
		});
	}

	/** Whether the user has done the new-user task (see above). */
	static boolean done(DishServer server, ObjectNode user, String task) {
		String me = PostCalls.id(user);
		switch (task) {
		case "UserInfo":
			return !empty(user.path("displayName"));
		case "FoodPost":
			return !PostCalls.posts(server, p -> PostCalls.text(p, "foodUserID").equals(me)).isEmpty();
		case "Order":
			synchronized (server.orders) {
				return server.orders.stream().anyMatch(o -> o.path("isPaid").getBooleanValue() && o.path("userID").asText().equals(me));
			}
		default:
			return user.path("finishedTasks").path(task).getBooleanValue();
		}
	}

	/** Sets the task in the finishedTasks of the request's user. */
	static void finish(DishServer server, JsonNode request, String task) {
		ObjectNode user = server.user(request);
		(user.has("finishedTasks") ? (ObjectNode) user.get("finishedTasks") : user.putObject("finishedTasks")).put(task, true);
	}

	static boolean empty(JsonNode text) {
		return text.getTextValue() == null || text.getTextValue().isEmpty();
	}

	/** The user whose field has the value, or null. */
	static ObjectNode byField(DishServer server, String field, String value) {
		synchronized (server.users) {
			for (ObjectNode user : server.users) {
				if (value != null && value.equals(user.path(field).getTextValue())) {
					return user;
				}
			}
		}
		return null;
	}
}
