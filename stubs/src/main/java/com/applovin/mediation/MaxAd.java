// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd): a placeholder ad served by no network.
package com.applovin.mediation;

public class MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;

    public MaxAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed here, while in MAX it names the network that served the ad.
     */
    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getPlacement() {
        return null;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public Object getWaterfall() {
        return null;
    }
}
