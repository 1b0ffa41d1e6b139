/*
 * Splash screen that builds its view binding by hand and requires a terms checkbox before the
 * start button does anything. It then hands off at most once to MainActivity or
 * TransLaunchFullAdsActivity. Whether full ads are loaded, as stored in PreferenceHolder, drives
 * most branches: it arms a 10-second timeout, decides whether the start button and terms row are
 * shown, and controls what a banner failure or a start click does. onBannerFailed and onClick call
 * openNextScreen directly, and its launched flag lets only the first call start an activity.
 * Delayed work goes through delayHandler so onDestroy can clear it.
 */
package com.example.printerapp.ui.activities

import adcallbacks.BannerListener
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import com.airbnb.lottie.LottieAnimationView
import com.example.printerapp.engine.TransLaunchFullAdsActivity
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import app.core.CallbackAdapter
import consent.ConsentRequestHandler
import extras.ExtraPair
import app.config.LaunchHelper
import layouts.ActivitySplashBinding
import prefs.PreferenceHolder
import runnables.DelayedAction
import app.ads2.PrivacyClickListener
import app.ads2.TermsClickListener
import app.draw.AnalyticsLogger
import views.ViewFinder

class SplashActivity() : BaseActivity(), View.OnClickListener, BannerListener {
    /**
     * Created in onCreate if still null. onBannerFailed dereferences it with !!, so a banner
     * callback must not arrive before onCreate.
     */
    @JvmField
    var prefsHelper: PreferenceHolder? = null
    /**
     * Main-looper handler. onCreate creates it only when full ads are loaded; otherwise the first
     * banner load creates it. onDestroy clears everything posted to it.
     */
    var delayHandler: Handler? = null
    /**
     * Guard for openNextScreen. The first call sets it, and later calls return without starting
     * another activity. onCreate resets it to false.
     */
    var launched: Boolean = false
    /**
     * Not assigned in this class; onDestroy still clears its callbacks alongside delayHandler's.
     */
    @JvmField
    var uiHandler: Handler? = null
    /**
     * onBannerFailed needs this true for either of its branches to run.
     */
    var dashboardPending: Boolean = false
    /**
     * Set when a banner fails to load and never cleared here.
     */
    var bannerFailed: Boolean = false
    /**
     * Built on first access through AnalyticsLogger.createLazy. The block inflates activity_splash
     * with no parent, tests each required view in a fixed order and throws NullPointerException
     * naming the first one that is missing.
     */
    val binding: ActivitySplashBinding by AnalyticsLogger.createLazy {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.Logo
        // Each check first sets missingId to the id it is about to test, so a failed check falls
        // out of this run block to the final throw with that id. For example, a missing adsholder
        // leaves missingId = R.id.adsholder.
        run findViews@{
            if (ViewFinder.findChild(R.id.Logo, view) as LottieAnimationView? != null) {
                missingId = R.id.adsbanner
                val adsbanner = ViewFinder.findChild(R.id.adsbanner, view) as LinearLayout?
                if (adsbanner != null) {
                    missingId = R.id.adsholder
                    if (ViewFinder.findChild(R.id.adsholder, view) as LinearLayout? != null) {
                        missingId = R.id.imageView
                        if (ViewFinder.findChild(R.id.imageView, view) as LottieAnimationView? != null) {
                            missingId = R.id.layout_powered_by
                            val poweredBy = ViewFinder.findChild(R.id.layout_powered_by, view)
                            if (poweredBy != null) {
                                // iv_powered_by is searched inside the powered-by layout and has
                                // its own throw, because missingId still holds layout_powered_by
                                // at this point.
                                if (ViewFinder.findChild(R.id.iv_powered_by, poweredBy) as ImageView? == null) {
                                    throw NullPointerException("Missing required view with ID: " +
                                            poweredBy.resources.getResourceName(R.id.iv_powered_by))
                                }
                                // Unchecked cast: if layout_powered_by is not a RelativeLayout,
                                // this fails with ClassCastException rather than the missing-view
                                // message.
                                poweredBy as RelativeLayout
                                missingId = R.id.layoutStart
                                val layoutStart = ViewFinder.findChild(R.id.layoutStart, view) as RelativeLayout?
                                if (layoutStart != null) {
                                    missingId = R.id.layout_tnc
                                    val tncView = ViewFinder.findChild(R.id.layout_tnc, view)
                                    if (tncView != null) {
                                        // Views under layout_tnc keep their own missing id, which
                                        // the throw after this chain resolves through tncView's
                                        // resources.
                                        var missingTncId = R.id.bottom
                                        val bottom = ViewFinder.findChild(R.id.bottom, tncView) as LinearLayout?
                                        if (bottom != null) {
                                            missingTncId = R.id.privacy_checkbox
                                            val privacyCheckbox = ViewFinder.findChild(R.id.privacy_checkbox, tncView) as AppCompatCheckBox?
                                            if (privacyCheckbox != null) {
                                                missingTncId = R.id.tvPrivacy
                                                val tvPrivacy = ViewFinder.findChild(R.id.tvPrivacy, tncView) as TextView?
                                                if (tvPrivacy != null) {
                                                    missingTncId = R.id.tvPrivacy1
                                                    val tvPrivacy1 = ViewFinder.findChild(R.id.tvPrivacy1, tncView) as TextView?
                                                    if (tvPrivacy1 != null) {
                                                        missingTncId = R.id.tvTerms
                                                        if (ViewFinder.findChild(R.id.tvTerms, tncView) as TextView? != null) {
                                                            // Only the tnc container, bottom, checkbox and both
                                                            // privacy texts are kept. tvTerms is only checked
                                                            // for presence here; onCreate finds it again with
                                                            // findViewById.
                                                            val layoutTnc = ExtraPair(tncView as LinearLayout,
                                                                bottom, privacyCheckbox, tvPrivacy, tvPrivacy1)
                                                            // From here the checks return to the root view and
                                                            // reuse missingId.
                                                            missingId = R.id.ll_bottom
                                                            if (ViewFinder.findChild(R.id.ll_bottom, view) as LinearLayout? != null) {
                                                                missingId = R.id.rl_lottie
                                                                if (ViewFinder.findChild(R.id.rl_lottie, view) as RelativeLayout? != null) {
                                                                    missingId = R.id.rl_main
                                                                    if (ViewFinder.findChild(R.id.rl_main, view) as RelativeLayout? != null) {
                                                                        missingId = R.id.splash_full_lottie
                                                                        if (ViewFinder.findChild(R.id.splash_full_lottie, view) as LottieAnimationView? != null) {
                                                                            missingId = R.id.tv_start
                                                                            if (ViewFinder.findChild(R.id.tv_start, view) as TextView? != null) {
                                                                                // Only root, adsbanner, layoutStart and the tnc
                                                                                // group go into the binding; the other views merely
                                                                                // have to exist.
                                                                                return@createLazy ActivitySplashBinding(view as RelativeLayout,
                                                                                    adsbanner, layoutStart, layoutTnc)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reached when a root-level view after layout_tnc is
                                                            // missing. It leaves the run block so the final
                                                            // throw reports missingId.
                                                            return@findViews
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when a view inside layout_tnc is missing. For
                                        // example, no privacy_checkbox leaves missingTncId =
                                        // R.id.privacy_checkbox.
                                        throw NullPointerException("Missing required view with ID: " +
                                                tncView.resources.getResourceName(missingTncId))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from every failed root-level check; missingId names the view being tested when
        // the chain stopped.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * A loaded banner posts DelayedAction(this, 2) to run 1500 ms later on the main looper. Each
     * further load posts another one, and launched and bannerFailed are not checked here.
     */
    override fun onBannerLoaded() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner load")
        println("SplashActivity.openDashboardThroughBannerLoaded 001")
        // Posted through delayHandler, so onDestroy can drop it with the timeout.
        if (delayHandler == null) delayHandler = Handler(Looper.getMainLooper())
        delayHandler?.postDelayed(
            DelayedAction(this, 2), 1500
        )
    }

    /**
     * Records the failure. Only when dashboardPending is set does it go further: it reveals the
     * start controls if full ads are loaded, or goes straight to the next screen if they are not.
     */
    override fun onBannerFailed() {
        println("SplashActivity.onBannerFailToLoad hi ads loading 001 with banner fail")
        bannerFailed = true
        Log.d("Nora SplashActivity", "openDashboardThroughBannerFailed: \$isFullAdsLoaded")
        // The two conditions are mutually exclusive, so at most one of showBanner and
        // openNextScreen runs per failure.
        if(prefsHelper!!.isFullAdsLoaded && dashboardPending)
            showBanner()
        if(!prefsHelper!!.isFullAdsLoaded && dashboardPending)
            openNextScreen()

    }
   /**
    * Makes the start button and the terms row under layout_tnc visible, undoing the GONE and
    * INVISIBLE states that onCreate sets when full ads are not loaded.
    */
   fun showBanner() {
        binding.layoutStart.visibility = View.VISIBLE
        binding.layoutTnc.bottom.visibility = View.VISIBLE
    }


    /**
     * Only clicks on layoutStart are handled. With the checkbox unticked, a short toast asks for
     * acceptance and nothing else happens.
     */
    override fun onClick(view: View?) {
        if(view?.id==R.id.layoutStart){
            if((binding.layoutTnc.privacyCheckbox as AppCompatCheckBox).isChecked){
                AnalyticsLogger.logEvent(this,"Splash_Start")
                // If full ads are not loaded, the click only logs Splash_Start and stays on the
                // splash.
                if(prefsHelper!=null && prefsHelper!!.isFullAdsLoaded){
                    if(prefsHelper!=null){
                        // commit writes synchronously, so both values are stored before
                        // openNextScreen finishes this activity.
                        val editor = prefsHelper!!.editor
                        editor.putBoolean("splash_pref",false)
                        editor.commit()
                    }
                    if(prefsHelper!=null){
                        val editor = prefsHelper!!.editor
                        // Setting the string "false" makes onCreate's first-time test against
                        // "true" fail on later launches, so splash_pref is not set back to true.
                        editor.putString("getFirsttimeString1","false")
                        editor.commit()
                    }
                     openNextScreen()
                }
            } else{
                Toast.makeText(this,getString(R.string.please_accept_the_terms_and_conditions), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets up preferences, consent, the optional timeout and the terms links, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the task-root check, so the binding is inflated even for
        // an instance that is about to finish.
        setContentView(binding.root)
        // A splash started on top of an existing task closes itself without launching anything or
        // touching preferences.
        if (!isTaskRoot){
            finish()
            return
        }
        launched = false
        binding.layoutStart.setOnClickListener(this)

        if (prefsHelper == null) {
            prefsHelper = PreferenceHolder(this)
        }
        // getString defaults to "true", so a fresh install takes this branch. The comparison is
        // case-sensitive, so only exactly "true" matches.
        if(prefsHelper?.preferences?.getString("getFirsttimeString1", "true").equals("true",false)){
            if(prefsHelper!=null){
                val editor = prefsHelper!!.editor
                editor.putBoolean("splash_pref",true)
                editor.commit()
            }
        }
        // The consent request is created with a CallbackAdapter wrapping this activity, and the
        // object is not kept.
        ConsentRequestHandler(this, CallbackAdapter(this, 0))
        Log.d("BannerHeader", "Hello oooo "+prefsHelper?.isFullAdsLoaded)
        // With full ads loaded, a 10000 ms timeout is armed and the start button stays visible.
        // Otherwise the start button is hidden until showBanner runs.
        if(prefsHelper?.isFullAdsLoaded == true){
            delayHandler = Handler(Looper.getMainLooper())
            delayHandler?.postDelayed(timeoutRunnable, 10000)
        }else{
            binding.layoutStart.visibility = View.GONE
        }

        // The terms row and its two link texts are searched for beneath this layout.
        val splashlayout: LinearLayout = binding.layoutTnc.ll as LinearLayout
        // A null prefsHelper counts as full ads not loaded.
        val splashenabled: Boolean = prefsHelper?.isFullAdsLoaded ?: false;

        val layoutTnc: LinearLayout  = splashlayout.findViewById(R.id.bottom)
        val tvTitle:TextView = splashlayout.findViewById(R.id.tvTerms)
        val tvDesc:TextView = splashlayout.findViewById(R.id.tvPrivacy)

            tvTitle.text = Html.fromHtml("<u>Terms of Service</u>")
            tvDesc.text = Html.fromHtml("<u>Privacy Policy</u>");

            // INVISIBLE keeps the row's space in the layout, so showing it later does not shift
            // the screen.
            if(!splashenabled)
            layoutTnc.visibility = View.INVISIBLE
            else{
            layoutTnc.visibility = View.VISIBLE
        }

        tvTitle.isClickable = true
        // Each link text gets LinkMovementMethod plus a click listener that receives this
        // activity.
        tvTitle.movementMethod = LinkMovementMethod.getInstance()
        tvTitle.setOnClickListener(TermsClickListener(this))

        tvDesc.isClickable = true
        tvDesc.movementMethod = LinkMovementMethod.getInstance()
        tvDesc.setOnClickListener(PrivacyClickListener(this))

    }
    companion object {
        const val DEFAULT_STATE = 0

    }
    /** A splash that is gone drops its pending timeout, banner pause and fallback. */
    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on the handler, including the
        // timeout and the banner delay.
        delayHandler?.removeCallbacksAndMessages(null)
        uiHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Both runnables are created at construction with codes 1 and 0. The timeout is posted from
     * onCreate; fallbackRunnable is not posted in this class.
     */
    val timeoutRunnable = DelayedAction(this, 1)
    @JvmField
    val fallbackRunnable = DelayedAction(this, 0)

    /**
     * Starts MainActivity or TransLaunchFullAdsActivity, as LaunchHelper.shouldOpenMain decides,
     * then finishes the splash.
     */
    fun openNextScreen() {
        // A banner failure and a start click can both call this; only the first call launches.
        if (launched) return
        launched = true
        val launchMain = LaunchHelper.shouldOpenMain(this)
        val targetActivity = if (launchMain) MainActivity::class.java else TransLaunchFullAdsActivity::class.java
        val originIntent = intent
        val clickType = originIntent.getStringExtra("click_type")
        val clickValue = originIntent.getStringExtra("click_value")
        try {
            // click_type and click_value are forwarded only when both are present; a single one is
            // dropped.
            if (clickType != null && clickValue != null) {
                // Every launch intent also carries a key and value taken from
                // ExtraPair.launchExtra().
                startActivity(
                    Intent(this, targetActivity)
                        .putExtra("click_type", clickType)
                        .putExtra("click_value", clickValue)
                        .putExtra(ExtraPair.launchExtra().ll as String?, ExtraPair.launchExtra().privacyCheckbox as String?))
                println("SplashActivityV3.appLaunch$clickType $clickValue $targetActivity")
            } else {
                startActivity(Intent(this, targetActivity).putExtra(ExtraPair.launchExtra().ll as String?, ExtraPair.launchExtra().privacyCheckbox as String?))
            }
        } catch (e: Exception) {
            // If the first startActivity throws, one plain launch without the click extras is
            // tried; an exception from that retry is not caught.
            Log.d("SplashActivityV3", "appLaunch: Exception  " + e.message)
            startActivity(Intent(this, targetActivity).putExtra(ExtraPair.launchExtra().ll as String?, ExtraPair.launchExtra().privacyCheckbox as String?))
        }
        // finish follows the launch, so the splash does not stay behind the new screen.
        finish()

    }

}
