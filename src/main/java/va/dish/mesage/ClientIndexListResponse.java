/*
 * Home list reply built as a VANetworkMessageEx of type 1111, beside ClientIndexListRequest's type
 * 1110, holding the banner, list and paging data for one page. Every getter returns the stored
 * reference and every setter replaces it, with no copying or null checks.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.VABrandBanner;
import va.dish.procimg.VAIndexList;

/**
 * 获取首页惠客店
 */
public class ClientIndexListResponse extends  VANetworkMessageEx {
    public List<VABrandBanner> vaAd;

    public List<VAIndexList> indexList;

    public String clientBgImage;

    /**
     * Plain int, so it reads 0 until set.
     */
    public int currentPlatformVipGrade;

    public List<VAIndexList> favoritesIndexList;
    /**
     * 判断是否还有下页
     */
    public boolean isHaveMoreData;


    public int notEvaluatedCount;

    /**
     * Only type is set here; the lists and string stay null, the ints 0 and the flag false until
     * assigned.
     */
    public ClientIndexListResponse() {
        this.type = 1111;
    }

    public List<VABrandBanner> getVaAd() {
        return vaAd;
    }

    public void setVaAd(List<VABrandBanner> vaAd) {
        this.vaAd = vaAd;
    }

    /**
     * 获取惠客店列表
     *
     * @return 惠客店列表
     */
    public List<VAIndexList> getIndexList() {
        return indexList;
    }

    /**
     * 设置惠客店列表
     *
     * @param indexList 惠客店列表
     */
    public void setIndexList(List<VAIndexList> indexList) {
        this.indexList = indexList;
    }

    public String getClientBgImage() {
        return clientBgImage;
    }

    public void setClientBgImage(String clientBgImage) {
        this.clientBgImage = clientBgImage;
    }

    /**
     * 获取会员的当前平台等级
     *
     * @return 会员的当前平台等级
     */
    public int getCurrentPlatformVipGrade() {
        return currentPlatformVipGrade;
    }

    /**
     * 设置会员的当前平台等级
     *
     * @param currentPlatformVipGrade 会员的当前平台等级
     */
    public void setCurrentPlatformVipGrade(int currentPlatformVipGrade) {
        this.currentPlatformVipGrade = currentPlatformVipGrade;
    }

    public List<VAIndexList> getFavoritesIndexList() {
        return favoritesIndexList;
    }

    public void setFavoritesIndexList(List<VAIndexList> favoritesIndexList) {
        this.favoritesIndexList = favoritesIndexList;
    }

    /**
     * true 还有更多数据，false 没有数据了
     */
    public boolean isHaveMoreData() {
        // The method shares its name with the field; Java keeps field and method names apart, so
        // this returns the field.
        return isHaveMoreData;
    }

    /**
     * true 还有更多数据，false 没有数据了
     */
    public void setHaveMoreData(boolean isHaveMoreData) {
        // The setter drops the "is" prefix yet writes the isHaveMoreData field.
        this.isHaveMoreData = isHaveMoreData;
    }

    public int getNotEvaluatedCount() {
        return notEvaluatedCount;
    }

    public void setNotEvaluatedCount(int notEvaluatedCount) {
        this.notEvaluatedCount = notEvaluatedCount;
    }
}
