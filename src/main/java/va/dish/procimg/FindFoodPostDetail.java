/*
 * Serializable food post bundling the viewer's collect, reward and praise states, author fields,
 * counts, scores, times and operation, comment and sign lists.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import va.dish.enums.PraiseStates;

public class FindFoodPostDetail implements Serializable {

	public boolean isCollection;
	public boolean isReward;
	public PraiseStates praiseState;
	public UUID collectionId;
	public UUID foodPostId;

	public int tasteScore;// 有趣评分
	public int ratioScore;// 逼格评分
	/**
	 * Uses va.dish.enums.DishTypes, a different type from the DishTypes enum in this package.
	 */
	public va.dish.enums.DishTypes dishType;
	public boolean isv;
	public String customerImage;
	public String imageUrl;
	public String userName;
	public UUID foodUserID;
	public int viewCount;
	public String content;
	public int praiseCount;
	public int commentCount;
	public long createDateTime;
	public int cityID;
	/**
	 * Java serialization needs these list elements Serializable; all three element classes
	 * implement it.
	 */
	public List<FoodPostOperateDetail> foodPostOperateDetails;
	public List<FoodPostComment> foodPostComments;
	public List<FoodPostSignItem> foodPostSignItems;
	public String userPhoneType;
	public int foodPostCityID;
	public double heat;
	public boolean isShowAccusation;
	public boolean isShowAttention;
}
