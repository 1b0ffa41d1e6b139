// Stand-in for Google Play Billing's BillingClient. It answers unpaid: nothing is owned
// (purchase queries return an empty list), product details come back for the ids queried with a
// plain price, and a purchase flow ends with USER_CANCELED. Only a test's own call to
// grantPurchaseForTest makes a purchase appear, reported through the PurchasesUpdatedListener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1; int OK = 0; int USER_CANCELED = 1; int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3; int ITEM_UNAVAILABLE = 4; int DEVELOPER_ERROR = 5; int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7; int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType { String INAPP = "inapp"; String SUBS = "subs"; }

    // The store's state for the running app (a new app, as in each Robolectric test, starts empty).
    private static Context storeApp;
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<BillingClient> CLIENTS = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    /** Test hook: the store records a purchase of productId and tells every connected client. */
    public static void grantPurchaseForTest(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType);
        List<BillingClient> clients;
        synchronized (OWNED) {
            OWNED.add(purchase);
            clients = new ArrayList<>(CLIENTS);
        }
        for (BillingClient client : clients) {
            if (client.ready && client.listener != null) client.listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
    }

    private static BillingResult result(int code) { return new BillingResult(code, ""); }

    /**
     * Connects at once and reports OK before returning, on the caller's thread, whereas Play
     * Billing's client binds to the store service and reports later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() { ready = false; }

    public boolean isReady() { return ready; }

    /**
     * Answers before returning, with a made-up $0.99 entry for every id asked for, whether or not
     * it exists; the real client looks the ids up in the store and answers later.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product p : params.products) details.add(new ProductDetails(p.productId, p.productType, "$0.99", 990000L, "USD"));
        }
        responseListener.onProductDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (OWNED) {
            if (ready) for (Purchase p : OWNED) if (p.productType.equals(params.productType)) owned.add(p);
        }
        responseListener.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), owned);
    }

    /** The purchase sheet "opens" and is closed unpaid: the listener then hears USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (OWNED) {
            for (Purchase p : OWNED) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) { listener = purchasesUpdatedListener; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * A client built without a purchases listener is accepted here, whereas the real builder
         * rejects it.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            Context app = context.getApplicationContext();
            synchronized (OWNED) {
                if (app != storeApp) {
                    storeApp = app;
                    OWNED.clear();
                    CLIENTS.clear();
                }
                CLIENTS.add(client);
            }
            return client;
        }
    }
}
