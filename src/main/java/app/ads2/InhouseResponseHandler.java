/*
 * Renders an in-house ad response into the holder's container according to its adType, compared
 * without case. "image" and "deeplink" both show the image ad; "deeplink" also stores the type and
 * deeplink query on the manager for the click handler. Any other non-empty type is shown as web
 * content, and a null or empty type is ignored, so no callback fires.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.inhouse.AdRequestClient;
import ads.inhouse.AdResponse;

public final class InhouseResponseHandler implements AdRequestClient.AdRequestCallback {
    public final InhouseAdCallback holder;

    public InhouseResponseHandler(InhouseAdCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(AdResponse response) {
        String type = response.adType;
        if (type != null && !type.equals("")) {
            if (response.adType.equalsIgnoreCase("image")) {
                InhouseAdManager.showImageAd(holder.manager, holder.context, holder.container, response.imageUrl, holder.layoutParams, holder.callback);
                if (response.redirectUrl != null && !response.redirectUrl.isEmpty()) {
                    holder.manager.imageUrl = response.redirectUrl;
                }
            } else if (response.adType.equalsIgnoreCase("deeplink")) {
                InhouseAdManager.showImageAd(holder.manager, holder.context, holder.container, response.imageUrl, holder.layoutParams, holder.callback);
                holder.manager.type = response.adType;
                holder.manager.deeplink = response.deeplinkQuery;
            } else {
                // Inflated with the container as parent for layout params but attached manually
                // after showWebAd fills it, and only then is onAdLoaded called.
                View inflated = LayoutInflater.from(holder.context).inflate(R.layout.ad_inhouse_web, holder.container, false);
                LinearLayout adLayout = (LinearLayout) inflated;
                InhouseAdManager.showWebAd(holder.manager, response.adType, adLayout, response.webContent, holder.callback);
                holder.container.addView(adLayout);
                holder.callback.onAdLoaded(holder.container);
            }
        }
    }
}
