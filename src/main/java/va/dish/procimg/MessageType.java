/*
 * Kinds of message content: text, four advert kinds and a merchant gift.
 */
package va.dish.procimg;

public enum MessageType {text, shopAd, subjectAd, redEnvelopeAd,MerchantGift, H5Ad}
