/*
 * Request carrying profile edits: name, sex, sign text, city ids and names, image, phone and
 * default payment. Its constructor sets type 99, the reply class and a relative path.
 */
package va.dish.mesage;

import va.dish.enums.UserSexs;

public class EditFoodPostUserInfoRequest extends BaseRequest {

    public String userName;
    /**
     * Defaults to UserSexs.Male, so a request sent without setting it reports Male rather than
     * null.
     */
    public UserSexs customerSex = UserSexs.Male;
    public String foodSignContent;
    public int homeCityID;
    public int homeTownCityID;
    public String homeCity;
    public String customerImage;
    public String homeTownCity;
    public String mobilePhoneNumber;
    public int defaultPayment;

    public EditFoodPostUserInfoRequest() {
        this.url = "api/FoodPostUserInfo/EditFoodPostUserInfo";
        this.type = 99;

        this.mResponseClass = EditFoodPostUserInfoResponse.class;
    }
}
