/*
 * Two constants without numeric codes, so only their names and ordinals (0 and 1) tell them apart.
 */
package va.dish.enums;

public enum FoodPostTypes {

	UserPost, SystemPost,

}
