/*
 * Serializable reply for sending an invitation; it declares no fields.
 */
package va.dish.mesage;

import java.io.Serializable;

public class SendInvitionResponse implements Serializable, ContentResponse {

}
