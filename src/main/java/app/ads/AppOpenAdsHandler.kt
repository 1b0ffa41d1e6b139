package app.ads

import adcallbacks.AdListener3
import ads.banner.AdType
import android.util.Log

/**
 * Each callback only logs, so a close, load or failure changes no state here.
 */
object AppOpenAdsHandler: AdListener3 {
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

    override fun onAdFailed(aType: AdType, errMsg: String) {
        Log.d("AppOpenAdsHandler", "callback - showAdMobOpenAds onAdFailed " + aType+" msg "+errMsg)
    }
}
