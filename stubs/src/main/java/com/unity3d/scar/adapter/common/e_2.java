// Smallest type for an obfuscated Unity SCAR name (com.unity3d.scar.adapter.common.e_2, an ad
// listener wrapper) that the code calls; it exists in no library.
package com.unity3d.scar.adapter.common;

public interface e_2 {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
