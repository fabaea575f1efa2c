/*
 * Minimal user reference: a UUID and a user name.
 */
package va.dish.procimg;

import java.util.UUID;

public class FoodUserV
{
    public UUID foodUserId;
    public String userName;
}
