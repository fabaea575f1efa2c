/*
 * Fieldless response; implementing ContentResponse is what lets BaseRequest.mResponseClass refer
 * to it.
 */
package va.dish.mesage;

public class ActivateCommentResponse implements ContentResponse  {
}
