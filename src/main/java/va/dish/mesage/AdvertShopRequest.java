/*
 * Request type 102 with an absolute URL instead of a relative path, adding no fields beyond
 * BaseRequest's.
 */
package va.dish.mesage;

/*
广告接口
 */
public class AdvertShopRequest extends  BaseRequest {
 public AdvertShopRequest(){
     super();
     type = 102;
     mResponseClass = AdvertShopResponse.class;
     url = "http://api-c.dishapp.example/api/Shop/AdvertShopInfoList";


 }
}
