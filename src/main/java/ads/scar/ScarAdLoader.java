/*
 * Base for SCAR ads that builds an AdMob request from signal query info and leaves the
 * format-specific loading to subclasses. load pairs the query info from the QueryEntry with the
 * metadata's ad string in an AdInfo and passes the finished request to loadAd. When no QueryEntry
 * was supplied, it sends a missing-query-info error to errorHandler instead.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import ads.signal.QueryEntry;

import scar.ScarAd;
import scar.ScarAdMetadata;
import scar.ScarLoadListener;

public abstract class ScarAdLoader implements ScarAd {

    /**
     * Supplies the ad string for each request and is passed back in error reports.
     */
    public final ScarAdMetadata config;

    public final QueryEntry listener;

    public final com.unity3d.scar.adapter.common.AdsErrorHandler errorHandler;

    public ScarAdLoader(
            Context context,
            ScarAdMetadata config,
            QueryEntry listener,
            com.unity3d.scar.adapter.common.AdsErrorHandler errorHandler) {
        this.config = config;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    public abstract void loadAd(
            AdRequest adRequest,
            ScarLoadListener adLoadCallback);

    public final void load(final ScarLoadListener adLoadCallback) {
        // With a null entry no request is built and adLoadCallback is never called; the only
        // signal is the error sent to errorHandler.
        if (listener != null) {
            AdInfo adInfo = new AdInfo(listener.getQueryInfo(), config.getAdString());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            loadAd(adRequest, adLoadCallback);
        }
        else {
            com.unity3d.scar.adapter.common.AdsError error = com.unity3d.scar.adapter.common.AdsError.missingQueryInfo(
                    config);
            errorHandler.handleError(error);
        }
    }
}
