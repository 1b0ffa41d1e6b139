// Stand-in for Google Play Billing's ProductDetails: the id and type queried, the id as name and
// title, and one plain price (a one-time offer for "inapp", one monthly offer for "subs").
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTime;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType, String formattedPrice, long priceMicros, String currency) {
        this.productId = productId;
        this.productType = productType;
        boolean subs = BillingClient.ProductType.SUBS.equals(productType);
        // Every offer has one phase with the same price, and a subscription always bills monthly
        // (P1M), whereas the store can list several phases, such as a free trial followed by a
        // paid period.
        PricingPhase phase = new PricingPhase(formattedPrice, priceMicros, currency, subs ? "P1M" : "");
        oneTime = subs ? null : new OneTimePurchaseOfferDetails(phase);
        // The offer token is built from the id, so "pro" gives "offer-pro"; real offer tokens are
        // opaque strings from the store.
        offers = subs ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId, phase)) : null;
    }

    public String getProductId() { return productId; }

    public String getName() { return productId; }

    /**
     * Always empty here, whereas the real getter returns the product's description from the store.
     */
    public String getDescription() { return ""; }

    /** Null for subscriptions, as from the store. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTime; }

    /** Null for one-time products, as from the store. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static final class OneTimePurchaseOfferDetails {
        private final PricingPhase price;

        OneTimePurchaseOfferDetails(PricingPhase price) { this.price = price; }

        public String getFormattedPrice() { return price.getFormattedPrice(); }

        public String getPriceCurrencyCode() { return price.getPriceCurrencyCode(); }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceMicros;
        private final String currency;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceMicros, String currency, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.currency = currency;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }

        public String getPriceCurrencyCode() { return currency; }
    }
}
