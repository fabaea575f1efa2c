/*
 * Request of type 94 for the latest integral event, built with an action type string and sent to
 * an absolute URL.
 */
package va.dish.mesage;

import org.codehaus.jackson.annotate.JsonIgnore;

public class LatestIntegralRequest extends BaseRequest {
	/**
	 * The parameter named type shadows the int field, so the code must be stored through
	 * this.type; writing type = 94 here would assign to the String parameter and not compile.
	 */
	public LatestIntegralRequest(String type){
		actionType = type;
		url = "http://api.example/api/CustomerIntegral/LatestIntegral";
		mResponseClass = LatestIntegralResponse.class;
		this.type = 94;
	}
	public String actionType;
	
	@JsonIgnore
	public int requestCount=0;

}
