// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query.QueryInfo): generate hands back
// a local query string, or "No fill." to onFailure when MobileAds.failLoads is set.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class QueryInfo {
    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
            QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) callback.onFailure("No fill.");
            else callback.onSuccess(new QueryInfo("query-" + format.name().toLowerCase()));
        });
    }
}
