package app.print

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R

import ads.AnalyticsTracker
import app.callbacks.GeneralClickListener
import config.RemoteConfig

/**
 * Gates two features behind free-use limits for non-premium users, and shows the in-app premium
 * prompt. For each feature, a remote config string and a counter in default shared preferences
 * work together. The check method parses the config, reads the counter and reports through a
 * (free, number) callback, and the increment method, called separately, raises the stored counter.
 * Checking never changes the counter. The prompt builder inflates a full-screen, non-cancelable
 * dialog, fills it from a type code and hands clicks to listener classes together with the dialog.
 */
object PromptHelper {

    /**
     * Adds one to the first feature's use counter, which starts at 0 when absent.
     * initClickListener compares this counter against the configured limit.
     */
    fun incrementLimitCount(context: Context) {
        val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPrefs.edit()

        var appLimitCount = sharedPrefs.getInt("setRemainingInAppPromptLimitCount", 0)
        appLimitCount += 1

        editor.apply {
            putInt("setRemainingInAppPromptLimitCount", appLimitCount)
            // commit() writes synchronously, so the logged read below already sees the new value.
            commit()
        }

        Log.d(
            "PromptHelper",
            "increasingAppLimitCount A15 : ${
                sharedPrefs.getInt(
                    "setRemainingInAppPromptLimitCount",
                    0
                )
            }"
        )
    }


    /**
     * Same as incrementLimitCount but for the second feature's counter, which
     * initSecondClickListener reads.
     */
    fun incrementSecondLimitCount(context: Context) {
        val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPrefs.edit()

        var appLimitCount = sharedPrefs.getInt("setRemainingInAppPromptLimitCountSecondFeature", 0)
        appLimitCount += 1

        editor.apply {
            putInt("setRemainingInAppPromptLimitCountSecondFeature", appLimitCount)
            commit()
        }

        Log.d(
            "PromptHelper",
            "increasingAppLimitCount A15 : ${
                sharedPrefs.getInt(
                    "setRemainingInAppPromptLimitCountSecondFeature",
                    0
                )
            }"
        )

    }

    /**
     * Reports through callback(free, number). Premium users, a disabled or malformed config, and
     * any parse error all give (true, 0). Only a config of the form "1#limit" defers to
     * initClickListener, which always reports false. For example "1#3" checks against limit 3,
     * "0#5" gives (true, 0), and "1#x" throws NumberFormatException, which is caught and gives
     * (true, 0).
     */
    @JvmStatic
    fun checkFreeOrNot(context: Context, callback: (Boolean, Int) -> Unit) {
        val ref = RemoteConfig.rcInAppFreeLimit
        val userStatus = RemoteConfig.isPremium(context)
        if (userStatus) {
            callback(true, 0)
        } else {
            // Length of at least 3 with a # rules out strings like "1#" that cannot hold both a
            // flag and a limit.
            if (ref.isNotEmpty() && ref.length >= 3 && ref.contains("#")) {
                val arr = ref.split("#")
                try {
                    if (arr[0].toInt() == 1) {
                        initClickListener(arr[1].toInt(), context, callback)
                    } else {
                        callback(true, 0)
                    }
                } catch (e: java.lang.Exception) {
                    Log.d("BaseActivity", "isFreeOrNot: ${e.message}")
                    callback(true, 0)
                }
            } else {
                callback(true, 0)
            }
        }
    }


    /**
     * Mirror of checkFreeOrNot using the second feature's config string and counter, and
     * initSecondClickListener.
     */
    @JvmStatic
    fun checkSecondFreeOrNot(context: Context, callback: (Boolean, Int) -> Unit) {
        val ref = RemoteConfig.rcInAppFreeLimitSecondFeature
        val userStatus = RemoteConfig.isPremium(context)
        if (userStatus) {
            callback(true, 0)
        } else {
            if (ref.isNotEmpty() && ref.length >= 3 && ref.contains("#")) {
                val arr = ref.split("#")
                try {
                    if (arr[0].toInt() == 1) {
                        initSecondClickListener(arr[1].toInt(), context, callback)
                    } else {
                        callback(true, 0)
                    }
                } catch (e: java.lang.Exception) {
                    Log.d("BaseActivity", "isFreeOrNot: ${e.message}")
                    callback(true, 0)
                }
            } else {
                callback(true, 0)
            }
        }
    }

    /**
     * Builds and shows the prompt at once. onClickAction is not called here; it is passed to the
     * InAppClickListener instances, each with the dialog and an Int of 0 or 1.
     */
    fun showInAppPrompt(
        baseActivity: FragmentActivity,
        adsConfig: String,
        dialogType: Int,
        onClickAction: (PremiumPromptType) -> Unit,
    ) {
        val view = LayoutInflater.from(baseActivity).inflate(R.layout.in_app_prompt, null, false)

        // Every listed view of the layout is required; the first missing one is reported.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Each lookup either gives a typed view or throws NullPointerException with the view's
        // resource name, so a layout missing any listed id fails before the dialog exists.
        val adsContainer = ViewBindings.findChildViewById<View>(view, R.id.adsContainer) as LinearLayoutCompat?
            ?: missingView(R.id.adsContainer)
        val cancel = ViewBindings.findChildViewById<View>(view, R.id.cancel) as AppCompatImageView?
            ?: missingView(R.id.cancel)
        val continueWithLimitations = ViewBindings.findChildViewById<View>(view, R.id.continueWithLimitations) as AppCompatTextView?
            ?: missingView(R.id.continueWithLimitations)
        val inAppIcon = ViewBindings.findChildViewById<View>(view, R.id.inAppIcon) as ShapeableImageView?
            ?: missingView(R.id.inAppIcon)
        val inAppSubTitle = ViewBindings.findChildViewById<View>(view, R.id.inAppSubTitle) as AppCompatTextView?
            ?: missingView(R.id.inAppSubTitle)
        val inAppTitle = ViewBindings.findChildViewById<View>(view, R.id.inAppTitle) as AppCompatTextView?
            ?: missingView(R.id.inAppTitle)
        // inaAppCardView and viewContainer are only checked for presence and not kept.
        ViewBindings.findChildViewById<View>(view, R.id.inaAppCardView) as MaterialCardView?
            ?: missingView(R.id.inaAppCardView)
        val premiumButton = ViewBindings.findChildViewById<View>(view, R.id.premiumButton) as AppCompatTextView?
            ?: missingView(R.id.premiumButton)
        ViewBindings.findChildViewById<View>(view, R.id.viewContainer) as LinearLayoutCompat?
            ?: missingView(R.id.viewContainer)
        // The cast assumes the layout's root is a ConstraintLayout; otherwise a ClassCastException
        // is thrown.
        val root = view as ConstraintLayout

        // The blur colour fills the whole window because the layout is set to MATCH_PARENT in both
        // directions.
        val dialog = Dialog(baseActivity).apply {
            setContentView(root)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        baseActivity, R.color.blur_color
                    )
                )
            )
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // Back press and outside touches do not dismiss the dialog.
            setCancelable(false)
        }
        // The ad view is created from adsConfig and added before the dialog is shown.
        adsContainer.addView(
            AnalyticsTracker.getInstance().createAdView(baseActivity, adsConfig)
        )
        // dialogType: 1 = direct lock, 2 = limitations, 3 = limitations exhausted
        when (dialogType) {
            1 -> {
                inAppTitle.text = baseActivity.getString(R.string.direct_lock_title)
                inAppSubTitle.text = baseActivity.getString(R.string.direct_lock_sub_title)
                inAppIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        baseActivity, R.drawable.ic_direct_lock_in_app_icon
                    )
                )
                continueWithLimitations.setVisibility(
                    View.GONE
                )
            }
            2 -> {
                inAppTitle.text = baseActivity.getString(R.string.limitations_title)
                inAppSubTitle.text = baseActivity.getString(R.string.limitations_sub_title)
                inAppIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        baseActivity, R.drawable.ic_limit_in_app_icon
                    )
                )
                continueWithLimitations.setVisibility(
                    View.VISIBLE
                )
            }
            3 -> {
                inAppTitle.text = baseActivity.getString(R.string.limitations_exhaust_title)
                inAppSubTitle.text =
                    baseActivity.getString(R.string.limitations_exhaust_sub_title)
                inAppIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        baseActivity, R.drawable.ic_limit_exceeded_in_app_icon
                    )
                )
                continueWithLimitations.setVisibility(
                    View.GONE
                )
            }
        }

        // Continue and premium share InAppClickListener and differ only in the Int passed, 0 or 1.
        continueWithLimitations.setOnClickListener(
            InAppClickListener(onClickAction, dialog, 0)
        )
        premiumButton.setOnClickListener(
            InAppClickListener(onClickAction, dialog, 1)
        )
        // The cancel icon uses GeneralClickListener with the dialog and 3.
        cancel.setOnClickListener(GeneralClickListener(dialog, 3))
        dialog.show()
    }

    /**
     * Always reports not free. The number is the next use ordinal while the stored count is below
     * the limit, and 0 once the limit is reached. For example, limit 3 with stored 0 gives (false,
     * 1), stored 2 gives (false, 3), and stored 3 or more gives (false, 0). Only
     * incrementLimitCount raises the stored count.
     */
    fun initClickListener(
        count: Int, c: Context, callback: (Boolean, Int) -> Unit
    ) {
        val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(c)
        sharedPrefs.edit()

        val appLimitCount = sharedPrefs.getInt("setRemainingInAppPromptLimitCount", 0)
        Log.d("InAppBindingUtils", "initClickListener 9999 A15 : $appLimitCount $count")
        if (appLimitCount < count) {
            callback(false, (appLimitCount + 1))
        } else {
            callback(false, 0)
        }
    }


    /**
     * Same logic as initClickListener against the second feature's counter, for example limit 2
     * with stored 1 gives (false, 2).
     */
    fun initSecondClickListener(
        count: Int, c: Context, callback: (Boolean, Int) -> Unit
    ) {
        val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(c)
        sharedPrefs.edit()

        val appLimitCount = sharedPrefs.getInt("setRemainingInAppPromptLimitCountSecondFeature", 0)
        Log.d("InAppBindingUtils", "initClickListener 9999 A15 : $appLimitCount $count")
        if (appLimitCount < count) {
            callback(false, (appLimitCount + 1))
        } else {
            callback(false, 0)

        }
    }
}
