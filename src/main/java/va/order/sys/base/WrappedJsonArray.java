/*
 * Parses a JSON array whose get returns nested objects and arrays as wrapped types, so their
 * getters take the lenient defaults of WrappedJsonObject.
 */
package va.order.sys.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrappedJsonArray extends JSONArray {
	public WrappedJsonArray(String json) throws JSONException {
		super(json);
	}
	
	public Object get(int index) throws JSONException {
		Object rsp = super.get(index);
		if(rsp instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject)rsp;
			// Nested values are re-parsed from their string form, so each call returns a fresh
			// copy, and changes to it do not reach this array.
			rsp = new WrappedJsonObject(jsonObject.toString());
		} else if(rsp instanceof JSONArray) {
			JSONArray jsonArray = (JSONArray)rsp;
			rsp = new WrappedJsonArray(jsonArray.toString());
		}else {
			rsp = super.get(index);
		}
		return rsp;
	}
}
