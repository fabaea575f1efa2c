/*
 * Fieldless ContentResponse named by CancelAttentionUserRequest.
 */
package va.dish.mesage;

public class CancelAttentionUserResponse implements ContentResponse {
}
