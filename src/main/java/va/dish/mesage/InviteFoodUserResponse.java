/*
 * Reply holding one PagedResult page of InviteFoodUser entries.
 */
package va.dish.mesage;

import va.dish.procimg.InviteFoodUser;
import va.dish.procimg.PagedResult;

public class InviteFoodUserResponse implements ContentResponse {
    public PagedResult<InviteFoodUser> inviteFoodUsers;
}
