package app.garlarix;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import runtime.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import shared.ProductQuery;
import shared.PurchaseQueryCallback;
import shared.PurchaseUpdateCallback;

public final class BillingUpdateHandler implements PurchaseUpdateCallback, PurchaseQueryCallback {

    public final InAppBillingManager manager;

    public BillingUpdateHandler(InAppBillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override // shared.PurchaseUpdateCallback
    public final void onPurchaseUpdate(BillingResult billingResult, List list) {
        InAppBillingManager billingManager = this.manager;
        // Throws NullPointerException right away if no manager was supplied.
        billingManager.getClass();
        AppLogger.appendAndLog(new StringBuilder("onPurchasesUpdated: ").append(billingResult.getResponseCode()).append(" "), billingResult.getDebugMessage(), "InAppBillingManager");
        int i = billingResult.getResponseCode();
        // A code of 0 with a null list is not handled here. It falls through to the final error
        // branch.
        if (i == 0 && list != null) {
            Log.d("InAppBillingManager", "onPurchasesUpdated: user ok ");
            billingManager.handlePurchases(list);
        } else if (i == 7) {
            billingManager.handleAlreadyOwned();
        } else if (i == 1) {
            Log.d("InAppBillingManager", "onPurchasesUpdated: user canceled " + billingResult.getResponseCode());
            billingManager.finishBilling();
            // The manager's billing state is finished before the listener hears of the cancel.
            billingManager.listener.onPurchaseCanceled(billingManager.currentProduct);
        } else {
            Log.d("InAppBillingManager", "onPurchasesUpdated: error " + billingResult.getResponseCode());
            billingManager.finishBilling();
        }
    }

    @Override // shared.PurchaseQueryCallback
    public final void onPurchaseQuery(BillingResult billingResult, List list) {
        InAppBillingManager billingManager = this.manager;
        // list must be non-null; size() is called here for logging before any check.
        Log.d("InAppBillingManager", "queryAlreadyPurchasesResult: " + billingManager.queryType + "  " + billingManager.products + "  " + billingResult.getResponseCode() + " " + list.size() + "  " + list);
        // Purchases go to handlePurchases only when the code is 0 and at least one purchase came
        // back.
        if (billingResult.getResponseCode() == 0 && list.size() > 0) {
            billingManager.handlePurchases(list);
            return;
        }
        // On any other outcome, whether an error or an empty result, every configured product is
        // reported as not owned.
        ArrayList arrayList = new ArrayList();
        Iterator<ProductQuery.Product> it = billingManager.products.iterator();
        while (it.hasNext()) {
            ProductQuery.Product next = it.next();
            arrayList.add(next.productId);
            AppLogger.appendAndLog(new StringBuilder("queryAlreadyPurchasesResult: product ").append(next.productId).append(" "), next.productType, "InAppBillingManager");
        }
        billingManager.listener.onProductsNotOwned(arrayList);
        billingManager.finishBilling();
    }
}
