/*
 * Wraps one BillingClient per instance. query connects, fills the details map with product
 * details, calls onProductDetails and, when asked, reads owned purchases. buy opens the store
 * sheet, but only for a product already in that map. Purchase updates and purchase-query results
 * go to BillingUpdateHandler, wired in as the client's listener and as the callback of queryOwned.
 * The flags restoring and currentProduct are shared between these paths: queryOwned sets
 * restoring, buy sets currentProduct, and finishBilling clears both.
 */
package app.garlarix;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import appdata.ProductCatalog;
import appdata.ProductItem;
import config.AppConfig;
import shared.ProductQuery;

/**
 * The Play Billing manager: looks up the products of one type, the purchases the store reports
 * (through BillingUpdateHandler) and the purchase flow. Owned plans set the purchase flags of
 * AppConfig; plans reported not owned clear them.
 */
public final class InAppBillingManager {
    public interface Listener {
        void onProductDetails(InAppBillingManager manager);

        /** bought: from a purchase flow, not from reading what is owned already. */
        void onPurchased(List<String> productIds, boolean bought);

        void onPurchaseCanceled(String productId);

        /**
         * Gets the ids of products reported as not owned; BillingHandler clears their plan flags.
         */
        void onProductsNotOwned(ArrayList<String> productIds);
    }

    public final Context context;
    public final Listener listener;
    /**
     * Initialised before the constructor body runs, so the client builder below can take its
     * onPurchaseUpdate as the purchase listener.
     */
    public final BillingUpdateHandler updateHandler = new BillingUpdateHandler(this);
    public final BillingClient client;
    /**
     * Keyed by product id in arrival order. Each query overwrites entries that have the same id
     * and removes none.
     */
    public final Map<String, ProductDetails> details = new LinkedHashMap<>();
    public List<ProductQuery.Product> products = new ArrayList<>();
    /**
     * queryOwned reuses this type, so query must have run first or the purchase query has no type.
     */
    public String queryType;
    /**
     * Set by buy and cleared by finishBilling.
     */
    public String currentProduct;
    /** Set while the owned purchases are read, so that they are not taken for new ones. */
    public boolean restoring;

    public InAppBillingManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        // Purchase updates from every flow launched on this client go to
        // updateHandler.onPurchaseUpdate.
        client = BillingClient.newBuilder(context).setListener(updateHandler::onPurchaseUpdate).enablePendingPurchases().build();
    }

    /** Looks up the products of type, then (when checkOwned) which of them the store reports owned. */
    public void query(String type, List<ProductQuery.Product> items, boolean checkOwned) {
        // Stored before connecting, so a later queryOwned uses the same product type.
        queryType = type;
        products = items;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // If setup fails, the query ends silently, with no listener call and no details
                // stored.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // Each item becomes one request entry that carries its own id and product type.
                List<QueryProductDetailsParams.Product> list = new ArrayList<>();
                for (ProductQuery.Product p : items) {
                    list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p.productId).setProductType(p.productType).build());
                }
                // onProductDetails is called after every details response, even when found is
                // empty, and owned purchases are read only after it.
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), (r, found) -> {
                    for (ProductDetails d : found) {
                        details.put(d.getProductId(), d);
                    }
                    listener.onProductDetails(InAppBillingManager.this);
                    if (checkOwned) {
                        queryOwned();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void queryOwned() {
        // Set before the async query, so the purchases it reports count as restored rather than
        // bought. handlePurchases reads the flag and finishBilling resets it.
        restoring = true;
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(queryType).build(), updateHandler::onPurchaseQuery);
    }

    /** Opens the store's purchase sheet for a looked-up product. */
    public void buy(Activity activity, String productId) {
        // Only products whose details came back from query can be bought; any other id returns
        // with no sheet and no callback.
        ProductDetails product = details.get(productId);
        if (product == null) {
            return;
        }
        currentProduct = productId;
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        // A subscription needs an offer token, and the first offer listed is used. One-time
        // products have no offer details and skip this step.
        if (product.getSubscriptionOfferDetails() != null) {
            params.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        // Launches the flow for exactly one product; the purchase outcome arrives later through
        // the client's listener, not here.
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }

    /** Marks the purchased plans owned and acknowledges them. */
    public void handlePurchases(List<Purchase> purchases) {
        // Only purchases in the PURCHASED state add their product ids, so a pending purchase sets
        // no flag here.
        List<String> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            owned.addAll(purchase.getProducts());
            // Unacknowledged purchases get an acknowledge request whose result is not read;
            // already acknowledged ones are not sent again.
            if (!purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), r -> { });
            }
        }
        setOwned(owned, true);
        // Must be read before finishBilling clears restoring; otherwise every restore would be
        // reported as a new purchase.
        boolean bought = !restoring;
        finishBilling();
        // Called even when owned is empty, for example when every purchase was still pending.
        listener.onPurchased(owned, bought);
    }

    /** The store says the product is owned already: its purchases are read again. */
    public void handleAlreadyOwned() {
        // Rereads owned purchases with restoring set, so onPurchased reports them as not bought.
        queryOwned();
    }

    public void finishBilling() {
        currentProduct = null;
        restoring = false;
    }

    /** Sets the purchase flag of each product's configured plan. */
    public static void setOwned(List<String> productIds, boolean owned) {
        // Example: productIds ["w1"] and a catalog item with productId w1 and plan weekly set
        // AppConfig.weeklyStatus. Ids without a catalog item, and items without a plan, change
        // nothing.
        for (ProductItem item : ProductCatalog.instance.products) {
            if (!productIds.contains(item.productId) || item.plan == null) {
                continue;
            }
            // Plan names must match exactly, case included. An unknown plan falls to default and
            // sets nothing, and a repeated id just sets the same flag again.
            switch (item.plan) {
                case "pro": AppConfig.proStatus = owned; break;
                case "weekly": AppConfig.weeklyStatus = owned; break;
                case "monthly": AppConfig.monthlyStatus = owned; break;
                case "quarterly": AppConfig.quarterlyStatus = owned; break;
                case "halfYear": AppConfig.halfYearlyStatus = owned; break;
                case "yearly": AppConfig.yearlyStatus = owned; break;
                default:
            }
        }
    }
}
