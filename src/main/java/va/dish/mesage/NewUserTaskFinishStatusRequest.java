/*
 * Request of type 151 for the new user task finish status; it declares no parameters.
 */
package va.dish.mesage;

public class NewUserTaskFinishStatusRequest extends BaseRequest {

    public NewUserTaskFinishStatusRequest(){
        this.type = 151;
        this.mResponseClass = NewUserTaskFinishStatusResponse.class;
        this.url = "api/FoodPostUserInfo/NewUserTaskFinishStatus";
    }
}
