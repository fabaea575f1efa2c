/*
 * Base of the JSON requests: subclasses set type, url and mResponseClass, which @JsonIgnore keeps
 * out of Jackson output, while the other public fields are serialized. Those fields are read from
 * VAAppAplication when the object is constructed, so a request kept after the cache changes still
 * carries the old values.
 */
package va.dish.mesage;

import java.util.UUID;

import org.codehaus.jackson.annotate.JsonIgnore;

import va.dish.sys.VAAppAplication;

public class BaseRequest {
	public BaseRequest(){}
	
	public BaseRequest(int type, String url,Class<? extends ContentResponse> responseClass){
		this();
		this.type = type;
		this.url = url;
		this.mResponseClass = responseClass;
	}
	
	@JsonIgnore
	public int type;
	
	@JsonIgnore
	public String url;

	@JsonIgnore
	public Class<? extends ContentResponse> mResponseClass;

	public int DeviceType = 3;
	public int CityId = VAAppAplication.mCacheData.getCityId();
	public String DeviceNumber = VAAppAplication.mCacheData.getUUID();
	public String Token = VAAppAplication.mCacheData.getCookie();
	public String ClientVersion = VAAppAplication.mVersionName;
	
	/**
	 * A null cached user ID becomes the all-zero UUID; getUserId is called once for the test and
	 * again for the value.
	 */
	public UUID FoodUserID = VAAppAplication.mCacheData.getUserId() == null 
			? UUID.fromString("00000000-0000-0000-0000-000000000000"):VAAppAplication.mCacheData.getUserId() ;
}
