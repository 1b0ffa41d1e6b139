/*
 * Builds a fresh shared.ProductQuery.Product from the builder's two public fields, which the
 * caller sets first; any field left unset is copied as null.
 */
package billingapi;

/** Builds the products the startup billing query asks about: shared.ProductQuery.Product. */
public final class ProductQuery {
    public static final class Item {
        public static final class Builder {
            public String productId;
            public String productType;

            public shared.ProductQuery.Product build() {
                shared.ProductQuery.Product product = new shared.ProductQuery.Product();
                product.productId = productId;
                product.productType = productType;
                return product;
            }
        }
    }
}
