/*
 * Parses a JSON object whose getters return a default instead of throwing when a key is missing or
 * holds JSON null: false, 0, "", or null for nested objects and arrays. Nested objects and arrays
 * come back as wrapped copies, so the same lenient rules hold at every depth.
 */
package va.order.sys.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrappedJsonObject extends JSONObject {
	public WrappedJsonObject() { super(); }
	public WrappedJsonObject(String json) throws JSONException {
		super(json);
	}
	
	/**
	 * 如果key不存在或值为null直接返回null，而不是原生方法的抛异常
	 */
	public JSONArray getJSONArray(String key) throws JSONException {
		return getWrappedJSONArray(key);
	}

	/**
	 * 如果key不存在或值为null直接返回null，而不是原生方法的抛异常
	 */
	public JSONObject getJSONObject(String key) throws JSONException {
		return getWrappedJSONObject(key);
	}

	/**
	 * A value that is present but of the wrong type still goes to the JSONObject getter and can
	 * throw.
	 */
	public boolean getBoolean(String key) throws JSONException {
		if( isNull(key) ) return false;
		return super.getBoolean(key);
	}
	public double getDouble(String key) throws JSONException {
		if( isNull(key) ) return 0;
		return super.getDouble(key);
	}
	public int getInt(String key) throws JSONException {
		if( isNull(key) ) return 0;
		return super.getInt(key);
	}
	public WrappedJsonArray getWrappedJSONArray(String key) throws JSONException {
		if( isNull(key) ) return null;	
		// The nested array is copied by re-parsing its string form, so changes to the result do
		// not reach this object.
		return new WrappedJsonArray(super.getJSONArray(key).toString());
	}
	public WrappedJsonObject getWrappedJSONObject(String key) throws JSONException {
		if( isNull(key) ) return null;	
		return new WrappedJsonObject(super.getJSONObject(key).toString());
	}
	public long getLong(String key) throws JSONException {
		if( isNull(key) ) return 0;	
		return super.getLong(key);
	}
	public String getString(String key) throws JSONException {
		// For {"name":null}, getString("name") returns "" rather than throwing.
		if( isNull(key) ) return "";	
		return super.getString(key);
	}
}
