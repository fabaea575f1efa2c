/*
 * Fieldless ContentResponse named as the response class of AddFoodPostAccusationRequest.
 */
package va.dish.mesage;

public class AddFoodPostAccusationResponse implements ContentResponse {
}
