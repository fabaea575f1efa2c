/*
 * Sign type and name only, without FoodPostSignItem's coordinates.
 */
package va.dish.procimg;

import va.dish.enums.SignTypes;

public class SignItem
{
    public SignTypes signType;
    public String signName;
}
