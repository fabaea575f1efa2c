/*
 * Three constants with no codes; Unknow has ordinal 0, Male 1 and Female 2.
 */
package va.dish.enums;

public enum UserSexs {
	Unknow,
	Male,
	Female
}
