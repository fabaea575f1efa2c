/*
 * Reply describing one food post in full: author, text, creation time, image, city, comments and
 * their count, display flags, collection and reward state, heat, dish type, scores, praise state,
 * phone type and sign items. It is a plain holder with public fields and no behaviour.
 */
package va.dish.mesage;

import java.util.List;
import java.util.UUID;

import va.dish.enums.DishTypes;
import va.dish.enums.PraiseStates;
import va.dish.procimg.FoodPostComment;
import va.dish.procimg.FoodPostSignItem;

public class FoodPostDetailsResponse implements ContentResponse {


    /**
     * 发现圈ID
     */
    public UUID foodPostId;

    /**
     * 美食圈美食主用户ID
     */
    public UUID foodUserID;

    
    public String customerImage;

    /**
     * 用户名称
     */
    public String userName;

    /**
     * 内容
     */
    public String content;

    /**
     * 创建日期时间
     */
    public long createDateTime;


    /**
     * 回复数
     */
    public int commentCount;

    /**
     * 图片URL
     */
    public String imageUrl;

    /** 餐馆城市Id*/
    public int cityID;

    /**
     * 评论
     */
    public List<FoodPostComment> foodPostComments;

    public boolean isShowAttention;
    public boolean isShowAccusation;

    public boolean isv;

    /**
     * 关注状态
     */
    public boolean isCollection ;

    public double heat;

    public boolean isReward;

    public String foodPostCityName;
    /**
     * The enum and list fields stay null unless filled, while the primitive flags, scores and heat
     * default to false and 0.
     */
    public DishTypes dishType;
    public int tasteScore;
    public int ratioScore;
    public PraiseStates praiseState;
    public String userPhoneType;
    public List<FoodPostSignItem> foodPostSigns;
}
