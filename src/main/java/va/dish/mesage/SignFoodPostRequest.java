/*
 * Paged request, type 122, for the posts under one tag, given by its name and SignTypes value.
 */
package va.dish.mesage;

import va.dish.enums.SignTypes;

/**
 * 首页热门频道 查看标签详情
 */
public class SignFoodPostRequest extends BaseRequest{

	public SignFoodPostRequest(){
		this.type = 122;
		this.mResponseClass = SignFoodPostResponse.class;
		this.url = "api/FoodPost/SignFoodPosts";
	}
	public  String signName;
	public  SignTypes signType;
	/**
	 * 页码
	 */
	public int pageNumber;
	/**
	 * 页大小
	 */
	public int pageSize;
}
