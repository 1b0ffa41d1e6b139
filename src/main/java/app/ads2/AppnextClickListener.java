/*
 * Click callback for Appnext ads that only prints a line to standard output.
 */
package app.ads2;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppnextClickListener implements OnAdClicked {
    @Override
    public final void adClicked() {
        System.out.println("AppNextAdsUtils.getOnAdClicked ");
    }
}
