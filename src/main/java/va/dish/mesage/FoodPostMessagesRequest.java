/*
 * Paged request for messages of one MessageTypes value. Its constructor sets type 124,
 * FoodPostMessagesResponse and a relative path.
 */
package va.dish.mesage;

import va.dish.enums.MessageTypes;

public class FoodPostMessagesRequest extends BaseRequest {

    /**
     * 消息类型
     */
    public MessageTypes messageType;

    public int PageNumber;

    public int PageSize;

    public FoodPostMessagesRequest() {

        type = 124;
        mResponseClass = FoodPostMessagesResponse.class;
        url = "api/FoodMessage/FoodPostMessages";
    }
}
