/*
 * Serializable preorder line that ties restaurant, company, menu and dish ids to a VAOrderInfo.
 * Its JsonIgnore fields and its tag map, used to pass data between screens, are skipped by
 * Jackson.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnore;

public class VAMenuPreorder implements Serializable {
    private static final long serialVersionUID = 1L;

    public int mRestaurantId;
    public int mCompanuId;
    public int mMenuId;
    public int mDishId;
    /**
     * Created eagerly so getOrderInfo returns a usable object unless the public field is
     * reassigned.
     */
    public VAOrderInfo mOrderInfo = new VAOrderInfo();

    public String orderDishImageUrl;
    public boolean orderDishIsPraise = false;
    public int orderDishPariseNum;

    /*
    * 菜品的信息
    * */
    @JsonIgnore
    public VAMenuDishForAndroid menuDish;

    @JsonIgnore
    private HashMap<String, Object> tags;

    @JsonIgnore
    public boolean isMutiScale;

    /**
     *当前菜品下单是否为直接付款 ture表示直接付款 false表示普通下单
     * */
    @JsonIgnore
    public boolean isDirectPayFlag = false;

    public VAOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * 程序用于界面数据传递辅助
     *
     * @param key
     * @param value
     */
    @JsonIgnore
    public void setTag(String key, Object value) {
        // The tag map is created on the first setTag. getTag returns null both for a missing key
        // and when no tag was ever set, and setting a repeated key overwrites the old value.
        if(tags == null) {
            tags = new HashMap<String, Object>();
        }
        tags.put(key,  value);
    }

    /**
     * 程序用于界面数据传递辅助
     *
     * @param key
     * @return
     */
    @JsonIgnore
    public Object getTag(String key) {
        if(tags != null) {
            return tags.get(key);
        }
        return null;
    }

    public VAMenuDishForAndroid getMenuDish() {
        return menuDish;
    }

    public void setMenuDish(VAMenuDishForAndroid menuDish) {
        this.menuDish = menuDish;
    }
}
