/*
 * User evaluation with user ID, star value, double-typed date, remark and phone, typed as both
 * Parcelable and Serializable.
 */
package va.dish.procimg;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EvaluationInfo implements Parcelable,Serializable{

	public int customId;//用户id
	public int evaluationValue;//星级评价
	public double evaluationDate;//评论日期
	public String evaluationContent;//评论备注
	
	public String mobilePhoneNumber;
	
	@Override
	public int describeContents() {
		// Zero flags no special objects such as file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
