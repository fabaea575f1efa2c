/*
 * Request adding a food post with text, image, city, two scores and sign items. Its constructor
 * sets type 97, the reply class and a relative path, and records the device maker and model.
 */
package va.dish.mesage;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import va.dish.procimg.FoodPostSignItem;

public class FoodPostAddRequest extends BaseRequest implements Parcelable, Serializable {


    /**
     * 内容
     */
    public String content;
    /**
     * 地址
     */
    public String foodPostImage;


    /**
     * 城市
     */
    public int foodPostCityID;

    public int tasteScore;

    public int ratioScore;

    /**
     * 标签
     */
    public ArrayList<FoodPostSignItem> signJsonValue;
    public String userPhoneType;

    public FoodPostAddRequest() {

        url = "api/FoodPostOperator/FoodPostAdd";

        mResponseClass = FoodPostAddResponse.class;
        type = 97;

        // Joins Build.MANUFACTURER and Build.MODEL with one space, so maker M and model N give "M
        // N".
        userPhoneType = Build.MANUFACTURER + " " + android.os.Build.MODEL;

    }

    /**
     * Because nothing is written to the Parcel, content, scores and sign items are lost on a
     * Parcel round trip. Only constructor values, including a freshly read device string, remain.
     */
    public static final Parcelable.Creator<FoodPostAddRequest> CREATOR = new Parcelable.Creator<FoodPostAddRequest>() {
        @Override
        public FoodPostAddRequest createFromParcel(Parcel in) {
            return new FoodPostAddRequest();
        }

        @Override
        public FoodPostAddRequest[] newArray(int size) {
            return new FoodPostAddRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // Nothing is written; createFromParcel returns a fresh instance
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
