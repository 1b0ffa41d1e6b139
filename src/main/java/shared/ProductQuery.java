/*
 * The nested Product pairs a product id with its type; both fields are set directly.
 */
package shared;

/** A product to look up or to check ownership of (as Play Billing's QueryProductDetailsParams.Product). */
public final class ProductQuery {
    public static final class Product {
        public String productId;
        /** "inapp" or "subs". */
        public String productType;
    }
}
