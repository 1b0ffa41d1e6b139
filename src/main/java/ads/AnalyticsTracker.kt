/*
 * Singleton through which every screen reaches ads and screen logging. Each ad entry point first
 * asks adFree, which defers to AppConfig.hasPurchased, and when that is true it does nothing or
 * continues at once. Full-screen ads walk LaunchHelper.adList by index: cacheFrom and showFrom
 * call themselves with index + 1 from a failure callback until the list ends. loadFull chooses
 * AppLovin MAX or Facebook by each entry's networkName. Banners go through BannerAdManager
 * starting at index 0, and the splash banner is reused from loaderView once it has been filled.
 */
package ads

import adcallbacks.BannerListener
import adloader.AdOptions
import ads.banner.AdType
import ads.banner.BannerAdManager
import ads.banner.Counter
import ads.listener.FullAdListener
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.adconfig.AdItem
import app.ads.AppOpenAdsHandler
import app.ads2.AdClickListener
import app.ads2.AdMobManager
import app.ads2.AppOpenAdManager
import app.ads2.AppLovinAdsManager
import app.ads2.CloseDialogListener
import app.ads2.ExitDialogListener
import app.ads2.FacebookInterstitialListener
import app.ads2.InhouseAdCallback
import app.ads2.InhouseAdManager
import app.ads2.NativeAdLoader
import app.ads2.AppUtils
import app.ads3.AdServiceClient
import app.config.LaunchHelper
import app.draw.AnalyticsLogger
import app.launch.AdActivityResultCallback
import app.listener.AdViewListener
import app.listener.ContinueCallback
import app.payload.DataWrapper
import com.facebook.ads.InterstitialAd
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import config.AppConfig
import engine.app.inapp.BillingListActivityNew
import listeners.FullAdCacheListener

/**
 * The ad facade every screen calls: banners over the configured waterfall, full-screen ads (launch,
 * cached, per placement), native and in-house ads, the exit prompt, the pro page and screen
 * tracking. Nothing is requested, cached or shown while a purchase or subscription is active.
 */
class AnalyticsTracker {
    @JvmField var bannerContainer: BannerContainer? = null
    /**
     * When non-null, the three-argument getBannerView returns this view instead of requesting a
     * new banner.
     */
    @JvmField var loaderView: FrameLayout? = null
    var launchIntentMapper: LaunchIntentMapper? = null

    fun getDimensionSize(id: Int, context: Context): Int = context.resources.getDimensionPixelSize(id)

    /** A banner for the placement; the view stays empty (and is hidden) when every network fails. */
    fun getBannerView(activity: Activity?, placement: String): View {
        // The empty holder is returned at once. The request starts at banner index 0 with a new
        // Counter, and BannerRectListener gets the holder to fill.
        val holder = LinearLayout(activity)
        // activity!! throws for a null activity before the ad-free check, so callers must always
        // pass one.
        if (!adFree(activity!!)) {
            BannerAdManager.loadBanner(activity, placement, 0, BannerRectListener(activity, holder, this, Counter(), placement, false))
        }
        return holder
    }

    /** The splash banner: the one cached into loaderView by BannerLoader, else a fresh one. */
    fun getBannerView(activity: Activity, placement: String, host: Activity?): View {
        if (adFree(activity)) return LinearLayout(activity)
        // host is never read. An ad-free user gets a fresh empty layout even when loaderView
        // already holds a banner.
        return loaderView ?: getBannerView(activity, placement)
    }

    /** A native ad for a prompt's ad container (AdMob native, config id admobNativeId). */
    fun createAdView(activity: Activity, placement: String): View {
        val holder = LinearLayout(activity)
        if (adFree(activity)) return holder
        NativeAdLoader.getInstance(activity).showNativeAd(activity, object : AdViewListener {
            override fun onAdLoaded(view: View) {
                // The loaded view is detached from any earlier parent first, because addView
                // throws when the child already has a parent.
                holder.removeAllViews()
                (view.parent as? ViewGroup)?.removeView(view)
                holder.addView(view)
            }

            override fun onAdFailed(type: AdType, message: String?) {
                AnalyticsLogger.log("$placement native failed $type $message")
                // On failure the holder is set to GONE so it leaves no blank space, and the
                // placement, type and message are logged.
                holder.visibility = View.GONE
            }
        }, LaunchHelper.admobNativeId, false)
        return holder
    }

    /** Splash request (non-purchasers): starts the networks and loads the app-open ad. */
    fun requestAds(activity: Activity, options: AdOptions) {
        if (adFree(activity)) return
        AdMobManager.getInstance(activity)
        AppOpenAdManager.getInstance().loadAppOpenAd(activity, LaunchHelper.appOpenId, AppOpenAdsHandler, true)
    }

    fun cacheFullAd(activity: Activity, placement: String, listener: FullAdListener) {
        if (!adFree(activity)) cacheFrom(activity, placement, 0, listener)
    }

    /** Launch full ads cached on the main screen, walking the full-ad list from the counter. */
    fun loadLaunchFullAds(activity: Activity, placement: String, counter: Counter) {
        // Walking starts at counter.count, so entries the launch flow already tried are skipped.
        // For example, a count of 2 begins at adList[2].
        if (!adFree(activity)) cacheFrom(activity, placement, counter.count, FullAdCacheListener())
    }

    /**
     * Only after the last entry fails does the caller's listener hear onFullAdFailed, always
     * reported as FULL_ADS_ADMOB. Loads and closes reach the listener directly through delegation.
     */
    private fun cacheFrom(activity: Activity, placement: String, index: Int, listener: FullAdListener) {
        if (index >= LaunchHelper.adList.size) {
            listener.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no more full ads for $placement")
            return
        }
        // The delegate forwards every callback except failure, which it swallows to try the next
        // entry. With three entries, failures call cacheFrom with 1, 2 and then 3, and the
        // listener is told only once.
        loadFull(activity, LaunchHelper.adList[index], false, object : FullAdListener by listener {
            override fun onFullAdFailed(type: AdType, message: String?) = cacheFrom(activity, placement, index + 1, listener)
        })
    }

    /** Shows a full ad for the placement, then goes on through callback (at once when none shows). */
    fun showFullAds(activity: Activity, placement: String, callback: ContinueCallback) {
        // Each call restarts at entry 0. The callback runs exactly once: when the shown ad closes,
        // or at once when no entry is left.
        showFrom(activity, placement, 0, callback)
    }

    /**
     * logError is not read, and no continuation is passed, so nothing runs after the ad closes.
     */
    fun showFullAds(activity: Activity, placement: String, logError: Boolean) {
        showFrom(activity, placement, 0, null)
    }

    /**
     * activity!! throws for a null activity before any ad logic runs.
     */
    fun showInterstitialAd(activity: Activity?, placement: String, logError: Boolean) =
        showFullAds(activity!!, placement, logError)

    fun showFullScreenAd(activity: Activity, placement: String, logError: Boolean) =
        showFullAds(activity, placement, logError)

    /** Records the screen, then shows its full ad. */
    fun track(activity: Activity?, placement: String, logError: Boolean) {
        logScreenView(activity!!, placement)
        showFullAds(activity, placement, logError)
    }

    private fun showFrom(activity: Activity, placement: String, index: Int, callback: ContinueCallback?) {
        // Both ad-free and list-exhausted continue at once, so with an empty adList every call
        // simply continues.
        if (adFree(activity) || index >= LaunchHelper.adList.size) {
            callback?.onContinue()
            return
        }
        loadFull(activity, LaunchHelper.adList[index], true, object : FullAdListener {
            // Nothing happens on load, because loadFull with show set to true displays the ad
            // itself. The caller resumes only when the ad closes.
            override fun onFullAdLoaded() {}
            override fun onFullAdClosed() { callback?.onContinue() }
            override fun onFullAdFailed(type: AdType, message: String?) = showFrom(activity, placement, index + 1, callback)
        })
    }

    /** Launch full ads: tries the entry at the counter; FullAdListener moves on or finishes. */
    fun loadNext(activity: Activity, placement: String, counter: Counter, launchAds: AdActivityResultCallback) {
        // A counter.count at or past the list size, such as 3 with three entries, ends the launch
        // through finishLaunch.
        if (adFree(activity) || counter.count >= LaunchHelper.adList.size) {
            finishLaunch(this, activity, launchAds)
            return
        }
        // ads.FullAdListener is the launch listener that takes the counter. It is a different type
        // from the imported FullAdListener interface used elsewhere in this class.
        loadFull(activity, LaunchHelper.adList[counter.count], true, ads.FullAdListener(activity, launchAds, this, counter, placement))
    }

    /** Loads one full-ad entry (network by its AdType name); with show, shows it once loaded. */
    private fun loadFull(activity: Activity, item: AdItem, show: Boolean, listener: FullAdListener) {
        // networkName is matched exactly. Any other name, including AdMob entries, fails at once
        // with FULL_ADS_ADMOB, so the walk moves on to the next entry.
        when (item.networkName) {
            "FULL_ADS_APPLOVIN_MAX" -> {
                val manager = AppLovinAdsManager.getInstance()
                // An interstitial that is already ready, for example from an earlier cache pass,
                // is shown directly without a new load.
                if (show && manager.interstitialAd?.isReady == true) {
                    manager.showFullScreenAd(activity, listener, item.id, true)
                } else {
                    // When only caching, the caller's listener is used unchanged. When showing, a
                    // delegate first reports the load and then shows the ad on the same listener.
                    manager.loadFullScreenAd(activity, if (!show) listener else object : FullAdListener by listener {
                        override fun onFullAdLoaded() {
                            listener.onFullAdLoaded()
                            manager.showFullScreenAd(activity, listener, item.id, true)
                        }
                    }, item.id, true)
                }
            }
            "FULL_ADS_FACEBOOK" -> {
                // A new Facebook InterstitialAd is created on every call, so an ad loaded by an
                // earlier call is never the one shown here.
                val ad = InterstitialAd(activity, item.id)
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(FacebookInterstitialListener(if (!show) listener else object : FullAdListener by listener {
                    override fun onFullAdLoaded() {
                        listener.onFullAdLoaded()
                        ad.show()
                    }
                }, true)).build())
            }
            else -> listener.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no full ad network " + item.networkName)
        }
    }

    fun logScreenView(context: Context, screen: String) = AnalyticsLogger.logEvent(context, screen)

    fun trackScreen(context: Context, screen: String) = logScreenView(context, screen)

    /** The exit prompt: a banner (unless ad-free) with exit / cancel. */
    fun showExitPrompt(view: View?, activity: Activity) {
        val defaults = AppUtils()
        // The banner comes from the two-argument getBannerView, so an ad-free user sees an empty
        // layout. The view parameter is not read.
        AlertDialog.Builder(activity).setMessage(R.string.exit_prompt_message)
            .setView(getBannerView(activity, "EXIT_PROMPT"))
            .setPositiveButton(android.R.string.ok, ExitDialogListener(defaults, activity))
            .setNegativeButton(android.R.string.cancel, CloseDialogListener())
            .show()
    }

    companion object {
        /**
         * Created on first getInstance. getAdsHelper and prepare return or create this same
         * instance.
         */
        private var instance: AnalyticsTracker? = null

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance ?: AnalyticsTracker().also { instance = it }

        @JvmStatic
        fun getAdsHelper(): AnalyticsTracker = getInstance()

        @JvmStatic
        fun prepare() {
            getInstance()
        }

        /** Ad-free: a purchase or an active subscription. */
        @JvmStatic
        fun adFree(context: Context): Boolean = AppConfig.hasPurchased(context)

        @JvmStatic
        fun finishLaunch(tracker: AnalyticsTracker, activity: Activity, launchAds: AdActivityResultCallback?) {
            // Only launchAds is used; tracker and activity are not read. launchAds may be null and
            // is handed to FullAdsCloseHandler as it is.
            FullAdsCloseHandler(launchAds).onClosed()
        }

        fun trackScreen(context: Context, screen: String) = getInstance().logScreenView(context, screen)

        @JvmStatic
        fun showProPage(activity: Activity, from: String) {
            // The caller's tag travels to the billing screen as the "From" extra.
            activity.startActivity(Intent(activity, BillingListActivityNew::class.java).putExtra("From", from))
        }

        @JvmStatic
        fun openHomeMapper(activity: Activity, from: String) = showProPage(activity, from)

        /** Cross promotion: the server's in-house ad (placement cp_start) in a dialog. */
        @JvmStatic
        fun showCrossPromotion(activity: Activity) {
            // The dialog appears only when the in-house ad loads. A failure is ignored, and the
            // dialog is never shown.
            if (adFree(activity)) return
            val manager = InhouseAdManager()
            val layout = LinearLayout(activity)
            val dialog = Dialog(activity)
            val client = AdServiceClient(activity, InhouseAdCallback(manager, activity, layout,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                object : AdViewListener {
                    override fun onAdLoaded(view: View) {
                        dialog.setContentView(view)
                        dialog.show()
                    }

                    override fun onAdFailed(type: AdType, message: String?) {}
                }), 6)
            client.setPlacement("cp_start")
            client.requestInhouseAd(DataWrapper())
            // The click listener goes on the same layout that InhouseAdCallback received, and it
            // is set after the request has been sent.
            layout.setOnClickListener(AdClickListener(manager, activity))
        }
    }
}
