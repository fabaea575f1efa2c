/*
 * Serializable medal record holding a name, image links and a description. It is filled either by
 * parseJsonObjcet from a WrappedJsonObject or through its plain getters and setters.
 */
package va.dish.procimg;

import java.io.Serializable;

import org.json.JSONException;

import va.order.util.AppLogger;
import va.order.sys.base.WrappedJsonObject;

public class VAMedalInfo implements Serializable {
	private static final long serialVersionUID = -464525853596890663L;

	public String name;
	public String imageURL;
	public String medalDescription;
	public String smallImageURL;

	/**
	 * Reads the four strings in a fixed order. If a key is missing, the JSONException is logged
	 * and swallowed: fields read before it keep their new values and the rest keep their old ones.
	 * No exception reaches the caller.
	 */
	public void parseJsonObjcet(WrappedJsonObject jsonMedalInfo) {
		try {
			this.name = jsonMedalInfo.getString("name");
			this.imageURL = jsonMedalInfo.getString("imageURL");
			this.medalDescription = jsonMedalInfo.getString("medalDescription");
			this.smallImageURL = jsonMedalInfo.getString("smallImageURL");
		} catch (JSONException e) {
			AppLogger.logMessage("VAVipPolicy parseJsonObjcet failed!");
			e.printStackTrace();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getMedalDescription() {
		return medalDescription;
	}

	public void setMedalDescription(String medalDescription) {
		this.medalDescription = medalDescription;
	}

	public String getSmallImageURL() {
		return smallImageURL;
	}

	public void setSmallImageURL(String smallImageURL) {
		this.smallImageURL = smallImageURL;
	}

}
