/*
 * Renders the second-step inhouse response into the loader's container, choosing the path by
 * adType. The image and deeplink types both show response.imageUrl through
 * InhouseAdManager.showImageAd. Any other non-empty type is inflated as a web ad and reported
 * loaded here. A null or empty adType is reported as an ADS_INHOUSE failure.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.inhouse.AdRequestClient;
import ads.inhouse.AdResponse;
import ads.banner.AdType;

/**
 * Callback for inhouse banner ad server response, handles different ad types.
 */
public final class InhouseBannerResponseListener implements AdRequestClient.AdRequestCallback {

    public final InhouseBannerLoader loader;

    public InhouseBannerResponseListener(InhouseBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(AdResponse response) {
        if (response.adType != null && !response.adType.equals("")) {
            // Types are matched ignoring case, so "IMAGE" and "Image" both take this branch.
            if (response.adType.equalsIgnoreCase("image")) {
                InhouseAdManager.showImageAd(loader.adManager, loader.context, loader.container, response.imageUrl, loader.layoutParams, loader.callback);

                if (response.redirectUrl != null && !response.redirectUrl.isEmpty()) {
                    // redirectUrl is stored on the manager only when non-empty, so an empty value
                    // leaves the earlier imageUrl in place.
                    loader.adManager.imageUrl = response.redirectUrl;
                }
            } else if (response.adType.equalsIgnoreCase("deeplink")) {
                InhouseAdManager.showImageAd(loader.adManager, loader.context, loader.container, response.imageUrl, loader.layoutParams, loader.callback);
                // With campType set, a later click goes to openDeeplink only if deeplinkQuery is
                // non-empty, and otherwise falls back to link.
                loader.adManager.campType = response.adType;
                loader.adManager.deepLink = response.deeplinkQuery;
            } else {
                // Inflated with attachToRoot false so the container supplies layout params, and
                // the view is added explicitly after showWebAd fills it.
                LinearLayout customAdView = (LinearLayout) LayoutInflater.from(loader.context).inflate(R.layout.ad_inhouse_web, loader.container, false);
                InhouseAdManager.showWebAd(loader.adManager, response.adType, customAdView, response.webContent, loader.callback);
                loader.container.addView(customAdView);
                // In this branch onAdLoaded is called here with the container, after the web view
                // has been added.
                loader.callback.onAdLoaded(loader.container);
            }
        } else {
            loader.callback.onAdFailed(AdType.ADS_INHOUSE, " Inhouse campType null or not valid ");
        }
    }
}
