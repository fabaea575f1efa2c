/*
 * Two client-side location flags, both starting false.
 */
package va.dish.mesage;

public class UserConfigCahce {
    public boolean isUsingAutoLocate = false;//是否定位
    public boolean isflagAutoLocate  = false;//是否选中
}
