/*
 * Mutable row for one plan. The price, currency and text fields start as empty strings; productId,
 * billingType and iconUrl start null, and hasIcon starts false.
 */
package billing;

/** One plan row of the purchase page: the configured plan with the store's price. */
public final class BillingItem {
    public String productId;
    /** The plan: weekly, monthly, quarterly, halfYear, yearly or pro. */
    public String billingType;
    public String productPrice = "";
    public String currency = "";
    public String preProductPrice = "";
    public String trialDescription = "";
    public String productOfferText = "";
    public String iconUrl;
    public boolean hasIcon;
}
