/*
 * Phone contact keyed by an address-book UUID, with number and name.
 */
package va.dish.procimg;

import java.util.UUID;

/**
 * 邀请电话本
 */
public class InviteFoodUser
{
    public UUID addressBookId;
    public String mobilePhoneNumber;
    public String userName;
}
