/*
 * Plain holder of the cached user and place values, with one getter and one setter per field.
 * Strings start empty and both UUID fields start at NO_USER, so no getter returns null unless a
 * setter was given null.
 */
package va.dish.procimg;

import java.util.UUID;

/**
 * What the app keeps about its user and place between runs; VACacheService writes it to
 * CacheInfo.xml and reads it back. A fresh one is a user that is not logged in.
 */
public class VACacheData {
	/**
	 * One shared instance, so a fresh object's userId and officialUserID are the same reference;
	 * compare them with equals rather than ==.
	 */
	private static final UUID NO_USER = new UUID(0, 0);

	/**
	 * A String kept apart from the UUID-typed userId; getUUID and setUUID read and write it.
	 */
	private String uuid = "";
	private UUID userId = NO_USER;
	private UUID officialUserID = NO_USER;
	private String cookie = "";
	/**
	 * City ids and coordinates default to 0 until set, so a stored 0 cannot be told apart from a
	 * value never set.
	 */
	private int cityId;
	private int autocityId;
	private String autocityName = "";
	private double longtitude;
	private double latitude;
	private String eVip = "";
	private String phone = "";
	private String name = "";
	private String unionid = "";

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public UUID getUserId() {
		return userId;
	}

	public void setUserId(UUID userId) {
		this.userId = userId;
	}

	public UUID getOfficialUserID() {
		return officialUserID;
	}

	public void setOfficialUserID(UUID officialUserID) {
		this.officialUserID = officialUserID;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getAutocityId() {
		return autocityId;
	}

	public void setAutocityId(int autocityId) {
		this.autocityId = autocityId;
	}

	public String getAutocityName() {
		return autocityName;
	}

	public void setAutocityName(String autocityName) {
		this.autocityName = autocityName;
	}

	public double getLongtitude() {
		return longtitude;
	}

	/**
	 * Spelled setLontitude while the getter is getLongtitude, so anything that pairs getters with
	 * setters by name will not match these two.
	 */
	public void setLontitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String geteVip() {
		return eVip;
	}

	public void seteVip(String eVip) {
		this.eVip = eVip;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
