// Stand-in for Google Play Billing's Purchase: a purchased product with its token and state.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Purchase {
    public interface PurchaseState { int UNSPECIFIED_STATE = 0; int PURCHASED = 1; int PENDING = 2; }

    private final String productId;
    final String productType;
    private final String purchaseToken = UUID.randomUUID().toString();
    private final long purchaseTime = System.currentTimeMillis();
    boolean acknowledged;

    Purchase(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    /**
     * Always PURCHASED here, so the PENDING case that the store can report never occurs.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return purchaseToken; }

    @Override
    public String toString() { return "Purchase{" + productId + ", " + productType + ", acknowledged=" + acknowledged + "}"; }
}
