/*
 * Singleton listener for full-screen ad callbacks that only writes debug log lines. On an object,
 * @JvmField turns adsEnabled and pendingAds into static fields for Java callers, and nothing here
 * reads them.
 */
package app.ads

import ads.listener.FullAdListener
import ads.banner.AdType
import android.util.Log

object AppOpenAdsHandler: FullAdListener {
    @JvmField
    var adsEnabled: Boolean = true
    @JvmField
    var pendingAds: ArrayList<Any>? = null
    override fun onFullAdClosed() {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onFullAdClosed ")

    }

    override fun onFullAdLoaded() {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onFullAdLoaded ")

    }

    override fun onFullAdFailed(aType: AdType, errMsg: String) {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onAdFailed " + aType+" msg "+errMsg)
    }
}
