/*
 * The constants carry no codes; ClientIndexListResponseV2 stores one in its errorString field.
 */
package va.dish.enums;

/**
 * 用于标识V2版本首页的不同的错误提示
 */
public enum HomeShopErrorCodes {

    CityHasDown,
    Success


}
