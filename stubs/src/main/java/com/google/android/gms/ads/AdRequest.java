// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): keeps what the builder is
// given.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.query.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<Class<?>, Bundle> networkExtras;
    public final AdInfo adInfo;

    AdRequest(Builder b) {
        networkExtras = b.extras;
        adInfo = b.adInfo;
    }

    public static class Builder {
        final Map<Class<?>, Bundle> extras = new HashMap<>();
        AdInfo adInfo;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.extras.put(adapterClass, extras);
            return this;
        }

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
