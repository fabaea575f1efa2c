/*
 * Serializable message title pairing a name with an int ID.
 */
package va.dish.procimg;

import java.io.Serializable;

public class MessageTitle implements Serializable {
    public String titleName;
    public int titleId;
}
