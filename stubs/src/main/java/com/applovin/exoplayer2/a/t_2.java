// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.a.t_2) that the code builds as a native-ad loaded listener (nothing
// calls the method that builds it); it exists in no library.
package com.applovin.exoplayer2.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class t_2 implements NativeAd.OnNativeAdLoadedListener {
    public t_2(Object loader, Object activity, Object callback, int kind) { }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) { }
}
