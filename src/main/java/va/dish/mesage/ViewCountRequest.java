/*
 * Sends foodPostID to the path held in url and records ViewCountResponse as its response class.
 */
package va.dish.mesage;

import java.util.UUID;

public class ViewCountRequest extends BaseRequest {
	public UUID foodPostID;

	public ViewCountRequest() {
		super();

		// These assignments run after super(), so they replace anything the BaseRequest
		// constructor put in these fields.
		type = 131;
		mResponseClass = ViewCountResponse.class;
		url = "api/DataCount/ViewCount";
	}
}
