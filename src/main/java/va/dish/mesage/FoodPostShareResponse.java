/*
 * Share response that carries back a single foodPostId.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostShareResponse implements ContentResponse {
	public UUID foodPostId;
}
