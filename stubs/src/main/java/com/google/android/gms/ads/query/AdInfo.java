// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query.AdInfo): a query and an ad
// string.
package com.google.android.gms.ads.query;

public class AdInfo {
    public final QueryInfo queryInfo;
    public final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
