package va.dish.mesage;

/**
 * 获取首页惠客店列表项
 */
public class ClientIndexListRequest extends  VANetworkMessageEx {
    /** 惠客店每页的数据大小,用于分页. */
    public int pageSize;

    /** 惠客店当前页索引,用于分页. */
    public int pageIndex;

    /** 惠客店当前人的位置百度坐标系的经度(做对应惠客店的距离计算与排序). */
    public double locateLongitude;

    /** 惠客店当前人的位置百度坐标系的纬度(做对应惠客店的距离计算与排序) */
    public double locateLatitude;

    /**
     * 数据类型。=0，惠客店；=1，收藏的商家店,=2,活动商家店
     */
    public int dataType;

    /** 当 = 0 时，对应的美食标签id */
    public int tagId;

    /**
     * Only type is set here; the paging, location, dataType and tagId fields keep their defaults
     * of 0 until assigned. This class extends VANetworkMessageEx rather than BaseRequest, so it
     * has no url or response class.
     */
    public ClientIndexListRequest() {
        this.type = 1110;
    }

    /**
     * 获取分页的大小
     *
     * @return 分页的大小
     */
    public int getPageSize() {
        // Returns the page size used for paging.
        return pageSize;
    }

    /**
     * 设置分页的大小
     *
     * @param pageSize 分页的大小
     */
    public void setPageSize(int pageSize) {
        // Sets the page size; it stays 0 if never set.
        this.pageSize = pageSize;
    }

    /**
     * 获取查询的当前页
     *
     * @return 查询的当前页
     */
    public int getPageIndex() {
        // Returns the page index; per the setter, counting starts at 0.
        return pageIndex;
    }

    /**
     * 设置查询的当前页
     *
     * @param pageIndex 查询的当前页(从0开始)
     */
    public void setPageIndex(int pageIndex) {
        // Stores the page index as given, without checking for negative values.
        this.pageIndex = pageIndex;
    }

    /**
     * 获取当前人的位置百度坐标系的经度(做对应惠客店的距离计算与排序)
     *
     * @return 当前人的位置百度坐标系的经度(做对应惠客店的距离计算与排序)
     */
    public double getLocateLongitude() {
        // Returns the longitude used for distance sorting.
        return locateLongitude;
    }

    /**
     * 设置当前人的位置百度坐标系的经度(做对应惠客店的距离计算与排序)
     *
     * @param locateLongitude 当前人的位置百度坐标系的经度(做对应惠客店的距离计算与排序)
     */
    public void setLocateLongitude(double locateLongitude) {
        // Stores the longitude, which should be in the Baidu coordinate system.
        this.locateLongitude = locateLongitude;
    }

    /**
     * 获取当前人的位置百度坐标系的纬度(做对应惠客店的距离计算与排序)
     *
     * @return 当前人的位置百度坐标系的纬度(做对应惠客店的距离计算与排序)
     */
    public double getLocateLatitude() {
        // Returns the latitude used for distance sorting.
        return locateLatitude;
    }

    /**
     * 设置当前人的位置百度坐标系的纬度(做对应惠客店的距离计算与排序)
     *
     * @param locateLatitude 当前人的位置百度坐标系的纬度(做对应惠客店的距离计算与排序)
     */
    public void setLocateLatitude(double locateLatitude) {
        // Stores the latitude, which should be in the Baidu coordinate system.
        this.locateLatitude = locateLatitude;
    }

    /**
     * 获取 数据类型。=0，惠客店；=1，收藏的商家店,=2,活动商家店
     *
     * @return 数据类型。=0，惠客店；=1，收藏的商家店,=2,活动商家店
     */
    public int getDataType() {
        // Returns dataType: 0, 1 or 2 as described above.
        return dataType;
    }

    /**
     * 设置 数据类型。=0，惠客店；=1，收藏的商家店,=2,活动商家店
     *
     * @param dataType 数据类型。=0，惠客店；=1，收藏的商家店,=2,活动商家店
     */
    public void setDataType(int dataType) {
        // Stores the value as given, without checking that it is 0, 1 or 2.
        this.dataType = dataType;
    }


    /**
     * 获取 当对应的美食标签 id
     *
     * @return 当对应的美食标签 id
     */
    public int getTagId() {
        // Returns the tag id, which applies when dataType is 0.
        return tagId;
    }

    /**
     * 设置 当对应的美食标签 id
     */
    public void setTagId(int tagId) {
        // Stores the tag id; it is ignored for other data types.
        this.tagId = tagId;
    }
}
