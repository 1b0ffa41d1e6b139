/*
 * Calls showNext on the launch callback's activity when the ad closes; with a null callback,
 * closing does nothing.
 */
package ads;

import app.launch.AdActivityResultCallback;
import app.listener.AdCloseListener;

public final class FullAdsCloseHandler implements AdCloseListener {
   public final AdActivityResultCallback launchAds;

    public FullAdsCloseHandler(AdActivityResultCallback launchAds) {
        this.launchAds = launchAds;
    }

    @Override
   public void onClosed() {
      if (launchAds != null) {
         launchAds.activity.showNext();
      }
   }
}
