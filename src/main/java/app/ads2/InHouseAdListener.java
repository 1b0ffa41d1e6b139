/*
 * Receives an in-house ad response and renders it through InhouseAdManager, using the container,
 * layout params and callback held by an InhouseAdCallback. It also writes the click targets into
 * the shared manager: either clickUrl, or adType together with deeplinkQuery. AdClickListener
 * reads these on tap.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import ads.inhouse.AdRequestClient;
import ads.inhouse.AdResponse;

public final class InHouseAdListener implements AdRequestClient.AdRequestCallback {

    public final InhouseAdCallback holder;

    public InHouseAdListener(InhouseAdCallback holder) {
        this.holder = holder;
    }

    // Shows an image, deeplink or web ad depending on the response type
    @Override
    public final void onResponse(AdResponse response) {
        // Responses without a type are dropped, and the callback is never called for them.
        if (response.adType == null || response.adType.equals("")) return;

        if (response.adType.equalsIgnoreCase("image")) {
            InhouseAdManager.showImageAd(holder.manager, holder.context, holder.container, response.imageUrl, holder.layoutParams, holder.callback);
            // An empty redirect leaves any earlier clickUrl on the manager unchanged.
            if (response.redirectUrl == null || response.redirectUrl.isEmpty()) return;
            holder.manager.clickUrl = response.redirectUrl;
        } else {
            if (response.adType.equalsIgnoreCase("deeplink")) {
                InhouseAdManager.showImageAd(holder.manager, holder.context, holder.container, response.imageUrl, holder.layoutParams, holder.callback);
                holder.manager.adType = response.adType;
                holder.manager.deeplinkQuery = response.deeplinkQuery;
            } else {
                // Any type other than image or deeplink is treated as web content. The layout is
                // inflated against the container to get its layout params, and is attached only by
                // the explicit addView below.
                LinearLayout view = (LinearLayout) LayoutInflater.from(holder.context)
                        .inflate(R.layout.ad_inhouse_web, holder.container, false);
                InhouseAdManager.showWebAd(holder.manager, response.adType, view, response.webContent, holder.callback);
                holder.container.addView(view);
                holder.callback.onAdLoaded(holder.container);
            }
        }
    }
}
