// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration): holds nothing.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
