/*
 * Serializable banner extending VABrand with a type code, image URL string, shop ID list, name,
 * description and link URL. Every field is public and also has a plain getter and setter that read
 * or write it directly, so both routes see the same value.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;

public class VABrandBanner extends VABrand implements Serializable {

	/**
	 * Fixed UID keeps serialized banners readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
	public int bannerType;
	public String bannerImageUrlString; // bannerImageUrl string
	public List<Integer> shopId; // shopId
	public String bannerName; // bannerName
	public String bannerDescript; // bannerDescript
	public String bannerUrl;

	public int getBannerType() {
		return bannerType;
	}

	public void setBannerType(int bannerType) {
		this.bannerType = bannerType;
	}

	public String getBannerImageUrlString() {
		return bannerImageUrlString;
	}

	public void setBannerImageUrlString(String bannerImageUrlString) {
		this.bannerImageUrlString = bannerImageUrlString;
	}

	/**
	 * Returns the stored list itself, so changes by the caller affect this banner.
	 */
	public List<Integer> getShopId() {
		return shopId;
	}

	public void setShopId(List<Integer> shopId) {
		this.shopId = shopId;
	}

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public String getBannerDescript() {
		return bannerDescript;
	}

	public void setBannerDescript(String bannerDescript) {
		this.bannerDescript = bannerDescript;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

}
