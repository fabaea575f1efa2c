/*
 * Reply holding the UUID of one message.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostMessagesDelResponse implements ContentResponse {

    public UUID messageId;
}
