/*
 * Links a loaded Facebook native ad to its NativeAdLayout by storing the ad as the layout's tag,
 * where code holding the layout can read it back.
 */
package app.ads2;

import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/** Facebook native ads: the loaded ad is drawn by its own layout. */
public final class FacebookNativeAdLoader {
    public static void populateNativeAd(FacebookNativeAdLoader loader, NativeAd nativeAd, NativeAdLayout layout, LinearLayout container) {
        layout.setTag(nativeAd);
    }
}
