/*
 * Serializable taste choice, an id with a name, turned into JSON for the order object that
 * VAOrderInfo builds.
 */
package va.dish.procimg;

import java.io.Serializable;

import org.json.JSONException;

import va.order.util.AppLogger;
import va.order.sys.base.WrappedJsonObject;

public class VADishTaste implements Serializable {

	private static final long	serialVersionUID		= 2992314090135698349L;
	
	public int					tasteId;
	
	public String				tasteName;

	/**
	 * Puts tasteId and tasteName. On JSONException it logs the partial object and returns null.
	 */
	public WrappedJsonObject getJsonString() {
		WrappedJsonObject result = new WrappedJsonObject();
		try {
			result.put("tasteId", tasteId);
			result.put("tasteName", tasteName);
		} catch (JSONException e) {
			AppLogger.logMessage(result.toString());
			result = null;
			e.printStackTrace();
		}
		return result;
	}

}
