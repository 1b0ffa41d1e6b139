package app.ads2;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import network.AdRequestClient;
import network.AdResponse;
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
        // A null or empty type is reported as an inhouse error. Matching of the known types
        // ignores case.
        if (response.type != null && !response.type.equals("")) {
            if (response.type.equalsIgnoreCase("image")) {
                InhouseAdManager.loadImageAd(loader.adManager, loader.context, loader.container, response.url, loader.layoutParams, loader.callback);

                // The image URL is stored only when present, so an empty value keeps whatever was
                // stored before.
                if (response.imageUrl != null && !response.imageUrl.isEmpty()) {
                    loader.adManager.imageUrl = response.imageUrl;
                }
            } else if (response.type.equalsIgnoreCase("deeplink")) {
                InhouseAdManager.loadImageAd(loader.adManager, loader.context, loader.container, response.url, loader.layoutParams, loader.callback);
                // Setting campType and deepLink is what makes BannerClickListener open the deep
                // link. The image branch leaves them unset, so those clicks use the plain link.
                loader.adManager.campType = response.type;
                loader.adManager.deepLink = response.deeplink;
            } else {
                // Any type other than image or deeplink is rendered as web content. Inflating with
                // attachToRoot false means the explicit addView below is what attaches it.
                LinearLayout customAdView = (LinearLayout) LayoutInflater.from(loader.context).inflate(R.layout.ad_inhouse_web, loader.container, false);
                InhouseAdManager.loadWebAd(loader.adManager, response.type, customAdView, response.html, loader.callback);
                loader.container.addView(customAdView);
                loader.callback.onAdLoaded(loader.container);
            }
        } else {
            loader.callback.onError(AdType.ADS_INHOUSE, " Inhouse campType null or not valid ");
        }
    }
}
