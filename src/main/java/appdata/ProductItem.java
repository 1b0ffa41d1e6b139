/*
 * Plain holder pairing a product id with its plan name; both start null.
 */
package appdata;

/** A product id and its plan ("pro" is a one-time purchase, others are subscriptions). */
public final class ProductItem {
    public String productId;
    public String plan;
}
