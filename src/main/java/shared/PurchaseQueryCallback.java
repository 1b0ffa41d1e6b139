/*
 * Receives the billing result with the purchases as a raw List, so their element type goes
 * unchecked.
 */
package shared;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Hears the owned purchases of a product type (as Play Billing's PurchasesResponseListener). */
public interface PurchaseQueryCallback {
    void onPurchaseQuery(BillingResult billingResult, List list);
}
