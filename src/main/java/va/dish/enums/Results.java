/*
 * Outcome constants without codes; BaseResponse starts with Exception until another value is
 * assigned.
 */
package va.dish.enums;

public enum Results {
	Success, Failed, Exception, NotConnected;
}
