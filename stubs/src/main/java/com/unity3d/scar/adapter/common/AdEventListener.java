// Stand-in for a shrunk Unity SCAR type (com.unity3d.scar.adapter.common.e_2 in the given
// code), named by what it is: the ad event listener that the SCAR handlers implement.
// It exists in no library.
package com.unity3d.scar.adapter.common;

public interface AdEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
