/*
 * Converts between JSON text and objects through one ObjectMapper, configured once in the private
 * constructor. Writes also give null when Jackson throws, and the list and preorder helpers pass
 * straight through to the three core methods.
 */
package va.dish.utility;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

import va.dish.procimg.VAMenuPreorder;

/**
 * JSON through one shared Jackson mapper. Reads return null where the text does not parse.
 */
public class JsonParse {
	private static final JsonParse instance = new JsonParse();
	private final ObjectMapper mapper = new ObjectMapper();

	private JsonParse() {
		// Properties in the text with no matching field are skipped, so a reply with extra fields
		// still parses.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// A bean with no properties to write comes out as {} instead of failing.
		mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
	}

	public static JsonParse getInstance() {
		return instance;
	}

	public <T> T getObjectFromJson(String json, Class<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	public <T> List<T> parseList(String json, Class<T> type) {
		try {
			// The collection type makes each element bind to type rather than to a generic map.
			return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(ArrayList.class, type));
		} catch (Exception e) {
			return null;
		}
	}

	public String getJsonFromObject(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			return null;
		}
	}

	public String listToJsonArray(List<?> list) {
		return getJsonFromObject(list);
	}

	public String makePreorderJson(List<VAMenuPreorder> preorders) {
		return getJsonFromObject(preorders);
	}

	public List<VAMenuPreorder> orderInJsonParse(String json) {
		return parseList(json, VAMenuPreorder.class);
	}
}
