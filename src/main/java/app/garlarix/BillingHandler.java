/*
 * Keeps only the activity, as a context, and acts on two billing outcomes. Owned products are
 * logged. Products reported as not owned have their plan flags cleared through the static
 * InAppBillingManager.setOwned.
 */
package app.garlarix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The startup billing check: owned plans are kept, plans the store does not report are revoked. */
public final class BillingHandler implements InAppBillingManager.Listener {
    public final Context context;

    public BillingHandler(Activity activity) {
        // Stored as a plain Context; the activity stays referenced as long as this handler lives.
        this.context = activity;
    }

    @Override
    public void onProductDetails(InAppBillingManager manager) {
    }

    @Override
    public void onPurchased(List<String> productIds, boolean bought) {
        Log.d("InAppBillingHandler", "owned " + productIds);
    }

    @Override
    public void onPurchaseCanceled(String productId) {
    }

    @Override
    public void onProductsNotOwned(ArrayList<String> productIds) {
        InAppBillingManager.setOwned(productIds, false);
    }
}
