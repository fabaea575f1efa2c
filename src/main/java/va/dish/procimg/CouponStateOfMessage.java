/*
 * Coupon state carried by MessageContent: over, not yet collected, or got.
 */
package va.dish.procimg;

public enum CouponStateOfMessage {gameover, uncollected, got}
