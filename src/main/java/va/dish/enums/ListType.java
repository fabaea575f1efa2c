/*
 * All and Enter carry no codes; CityListRequest and CityListResponse each hold one as selectType.
 */
package va.dish.enums;

public enum ListType {
	All, Enter;
}
