/*
 * Holder of one dish's data, with localized texts kept as string-to-string maps. Only mDishPrices
 * starts non-null, so the other references may be null until they are set.
 */
package va.dish.procimg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VADishInfo {
	public int								mDishId;
	public Map<String, String>				mDishName;
	
	public Map<String, String>				mDishJianPin;
	public Map<String, String>				mDishQuanPin;
	
	public Map<String, String>				mDishDescShort;
	public Map<String, String>				mDishDescDetail;
	public String							mDishVideos;
	public String							mDishThumbnail;
	public List<String>						mDishImages;
	public List<VADishPriceInfo>			mDishPrices			= new ArrayList<VADishPriceInfo>();
	public int								mDishStatus;
	public int								mSoldCount;

}
