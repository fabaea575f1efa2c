/*
 * Response content holding a list of AdvertShopInfo entries.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.AdvertShopInfo;

public class AdvertShopResponse implements ContentResponse {

public List<AdvertShopInfo> advertShopInfoList;
}
