/*
 * Makes a new InAppBillingManager for each fetch, with the stored handler as listener, so every
 * call opens its own billing connection.
 */
package app.garlarix;

import android.content.Context;

import java.util.ArrayList;

/** Looks up the products of one type for a BillingHandler, and which of them are owned. */
public final class ProductDetailsFetcher {
    public final Context context;
    public final BillingHandler handler;

    public ProductDetailsFetcher(Context context, BillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * items is a raw list, handed on without checks as the product query list.
     */
    public void fetch(String type, ArrayList items, boolean checkOwned) {
        new InAppBillingManager(context, handler).query(type, items, checkOwned);
    }
}
