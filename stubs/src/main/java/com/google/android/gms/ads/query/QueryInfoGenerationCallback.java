// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query.QueryInfoGenerationCallback).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onFailure(String error) { }

    public void onSuccess(QueryInfo queryInfo) { }
}
