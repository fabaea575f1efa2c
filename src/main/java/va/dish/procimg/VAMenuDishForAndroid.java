/*
 * Serializable dish entry of a menu. Each localized text is a list of VADict key/value pairs,
 * looked up by language key through the three getters.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

import va.dish.sys.VADict;

public class VAMenuDishForAndroid implements Serializable {
	private static final long serialVersionUID = 3621148498966463294L;

	public int dishId;
	public List<VADict> dishDescDetail;
	public List<VADict> dishDescShort;
	public List<VADict> dishJianPin;
	public List<VADict> dishQuanPin;
	public List<VADict> dishName;
	public String dishVideos;
	public String dishThumbnail;
	public List<String> dishImages;
	public int dishStatus;

	public long soldCount;
	/**
	 * Fields marked JsonIgnore are client-side state that Jackson skips when mapping the dish.
	 */
	@JsonIgnore
    public String menuTypeName;

	/**
	 * 赞数
	 */
	@JsonIgnore
	public int praisedNum = 0;

	/**
	 * 菜品是否被推荐
	 */
	@JsonIgnore
	public boolean isRecommendDish = false;

	/** 不同规格的价格 */
	public List<VAMenuDishPriceForAndroid> dishPrices;

	/**
	 * Scans the list in order and returns the Value of the first entry whose Key equals key. A
	 * null list or no match gives an empty string, and an entry with a null Key throws
	 * NullPointerException.
	 */
	public String getDishDesc(String key) {
		if (dishDescDetail != null) {
			for (Iterator iterator = dishDescDetail.iterator(); iterator.hasNext(); ) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
		}
		return "";
	}

	public String getDishDescShort(String key) {
		if (dishDescShort != null) {
			for (Iterator iterator = dishDescShort.iterator(); iterator.hasNext(); ) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
		}
		return "";
	}

	public String getDishName(String key) {
		if (dishName != null) {
			for (Iterator iterator = dishName.iterator(); iterator.hasNext(); ) {
				VADict md = (VADict) iterator.next();
				if (md.Key.equals(key)) {
					return md.Value;
				}
			}
		}
		return "";
	}
}
