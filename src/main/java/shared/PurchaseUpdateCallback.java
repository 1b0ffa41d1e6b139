/*
 * The same shape as PurchaseQueryCallback: a BillingResult plus an untyped purchase list.
 */
package shared;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Hears the outcome of a purchase flow (as Play Billing's PurchasesUpdatedListener). */
public interface PurchaseUpdateCallback {
    void onPurchaseUpdate(BillingResult billingResult, List list);
}
