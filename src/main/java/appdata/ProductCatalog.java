/*
 * Holds one shared, eagerly created catalog; its public product list starts empty.
 */
package appdata;

import java.util.ArrayList;

/** The products the master config offers ("ProductCatalog" section). */
public final class ProductCatalog {
    public static ProductCatalog instance = new ProductCatalog();

    public ArrayList<ProductItem> products = new ArrayList<>();
}
