/*
 * Runs a SCAR interstitial on AdMob's InterstitialAd, created in the constructor with the unit id
 * taken from the metadata. The base class's load builds the request and calls loadAd here, which
 * hooks up the shared listener holder before starting. show only displays the ad once the SDK
 * reports it as loaded.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ads.signal.QueryEntry;

import scar.ScarAdMetadata;
import scar.ScarLoadListener;

public final class ScarInterstitialAdapter extends ScarAdLoader {

    public final InterstitialAd interstitialAd;

    public final AdListenerHolder listenerHolder;

    public ScarInterstitialAdapter(
            Context context,
            QueryEntry listener,
            ScarAdMetadata config,
            com.unity3d.scar.adapter.common.AdsErrorHandler errorHandler,
            ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, config, listener, errorHandler);
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(config.getAdUnitId());
        // One holder serves every load of this ad, so its listener and handler stay the same
        // across reloads.
        this.listenerHolder = new AdListenerHolder(scarInterstitialAdHandler);
    }

    @Override
    public void loadAd(
            AdRequest adRequest,
            final ScarLoadListener adLoadCallback) {
        // The listener and the callback are set before loadAd so that a load finishing at once
        // still reaches both; each call replaces the previous callback.
        interstitialAd.setAdListener(listenerHolder.getAdListener());
        listenerHolder.setCallback(adLoadCallback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        // An ad that is not yet loaded is not shown; a not-loaded error built from the metadata
        // goes to errorHandler instead, and the activity argument is not read on either path.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            com.unity3d.scar.adapter.common.AdsError adError = com.unity3d.scar.adapter.common.AdsError.notLoaded(
                    config);
            errorHandler.handleError(adError);
        }
    }
}
