/*
 * Empty reply type that only marks the result as a ContentResponse.
 */
package va.dish.mesage;

public class EditFoodPostUserInfoResponse implements ContentResponse {

}
