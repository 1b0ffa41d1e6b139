/*
 * Runs the app's dashboard: it builds the drawer and navigation UI and sends camera, gallery, PDF,
 * text and webpage actions to their navigation destinations or pickers. Each feature entry point
 * except openCamera first checks storage permission. If it is missing, the method sets a pending
 * flag and requests it, and onResume replays the pending action once the permission is granted.
 * Shared or picked files are copied into the cache directory on an IO coroutine, then handed to
 * OpenPickedFileCoroutine, which chooses the preview screen. runStartupTasks handles launch-count
 * prompts, update dialogs, push registration and Firebase topic subscriptions. Local broadcasts
 * with the "Exit_Mapper_For_App" action feed deep-link values into handleIntentClick.
 */
package com.example.printerapp.ui.activities

import app.draw.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.AppOpenAdsHandler
import app.photos.DashboardBitmapUpdater
import com.example.printerapp.ui.activities.BaseActivity
import base.DestinationChangeListener
import callback.RequestCallback
import com.example.printerapp.viewmodels.DashboardViewModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.databinding.ActivityMainBinding
import config.AppConfig
import app.config.AdsConfig as LaunchPreferences
import appinfo.AppInfo as DeviceInfo
import engine.app.exitapp.ExitAdsActivity
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.ui.AboutUsActivity
import gcm.GcmRequest
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.UpdateCheckListener
import ads.banner.Counter
import app.print.FileUtils
import ads.AnalyticsTracker
import tracker.DelayedLaunchTask
import ads.EngineServices
import ads.GcmResponseHandler
import ads.LaunchIntentMapper
import ads.TopicSubscribeCallback
import ads.TopicSubscribeListener
import ads.TopicUnsubscribeListener
import updater.InAppUpdateHelper
import updater.InstallStateListener
import updater.ResumeUpdateListener
import updater.UpdateInfoFailureListener
import updater.UpdateInfoSuccessListener
import app.ads2.AppUtils

/**
 * Acts as the click listener for every drawer menu item, and as an UpdateCheckListener whose
 * onEmptyCallback does nothing.
 */
class MainActivity : BaseActivity(), View.OnClickListener, UpdateCheckListener {
    private lateinit var binding: ActivityMainBinding
    var navController: NavController? = null
    @JvmField
    var drawerLayout: DrawerLayout? = null
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Each pending flag remembers which feature to reopen after a permission request; onResume
     * clears a flag just before replaying its action.
     */
    private var pendingGallery = false
    /**
     * Kept as a plain field for Java access; no method in this class sets it to true, so onResume
     * only replays the camera when something outside this class has set it.
     */
    @JvmField
    var pendingCamera = false
    private var pendingText = false
    private var pendingPdf = false
    private var pendingWebpage = false
    /**
     * Gates the replay in onResume: it is set together with a pending flag and cleared as soon as
     * a replay starts, so one grant triggers one replay.
     */
    @JvmField
    var awaitingPendingAction = false
    /**
     * Created once in onCreate; onResume and onActivityResult rely on its appUpdateManager and
     * installStateListener having been filled in there.
     */
    private var appUpdateHelper: InAppUpdateHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("MainActivity.onCreate fskejahgkahj")

        // Lays content out behind the status bar and asks for dark status-bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dashboardViewModel.statusLiveData.value.observe(this) { }

        // Asks Play's AppUpdateManager for update info, with success going to
        // UpdateInfoSuccessListener and failure to UpdateInfoFailureListener. The install-state
        // listener is stored on the helper before the task completes, so onActivityResult can
        // unregister it later.
        if (appUpdateHelper == null) appUpdateHelper = InAppUpdateHelper(this)
        appUpdateHelper?.let { helper ->
            val manager = AppUpdateManagerFactory.create(helper.context)
            helper.appUpdateManager = manager
            val appUpdateInfo: Task<AppUpdateInfo> = manager.appUpdateInfo
            helper.installStateListener = InstallStateListener(helper)
            appUpdateInfo.addOnSuccessListener(UpdateInfoSuccessListener(helper, this))
                .addOnFailureListener(UpdateInfoFailureListener(this))
        }

        // Paired with the unregister in onDestroy; the receiver handles deep-link clicks that
        // arrive while this activity is alive.
        LocalBroadcastManager.getInstance(this).registerReceiver(clickReceiver, IntentFilter("Exit_Mapper_For_App"))
        // The binding root is itself the DrawerLayout, so the same view serves as the drawer and
        // as the top-level container.
        drawerLayout = binding.root
        val controller = findNavController(R.id.nav_host_fragment_content_main)
        navController = controller
        controller.addOnDestinationChangedListener(DestinationChangeListener(this))
        // The graph's start destination counts as top level, so the up button opens the drawer
        // there instead of popping; onSupportNavigateUp uses this configuration.
        appBarConfiguration = AppBarConfiguration(controller.graph, drawerLayout)
        // Hides the banner ad while the drawer is open and shows it again when the drawer closes.
        binding.root.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float){}
            override fun onDrawerOpened(drawerView: View){ binding.appBarMain.contentMain.adsbanner.visibility = View.GONE }
            override fun onDrawerClosed(drawerView: View){ binding.appBarMain.contentMain.adsbanner.visibility = View.VISIBLE }
            override fun onDrawerStateChanged(newState: Int){}
        })
        binding.menuFeedBack.setOnClickListener(this)
        binding.menuInfo.setOnClickListener(this)
        binding.menuMoreApps.setOnClickListener(this)
        binding.menuRateUs.setOnClickListener(this)
        binding.menuRemoveads.setOnClickListener(this)
        binding.menuShare.setOnClickListener(this)
        binding.menuaboutus.setOnClickListener(this)
        binding.menuprivacy.setOnClickListener(this)
        binding.menuterms.setOnClickListener(this)

        // A shared or viewed file is imported first; then the launch intent's click_value, if it
        // has one, is routed through handleIntentClick.
        checkIntentForPdfFile(intent)
        handleIntentClick(null)
        // Adds the analytics tracker's banner for the "MAIN_ACTIVITY_MAIN" placement into the
        // banner container.
        val adsBanner: ViewGroup? = binding.appBarMain.contentMain.adsbanner
        adsBanner?.addView(
            AnalyticsTracker.getInstance().getBannerView(this, "MAIN_ACTIVITY_MAIN")
        )
    }

    /**
     * Does no permission check itself; callers are expected to have camera permission, which
     * onResume verifies before it replays a pending camera request.
     */
    fun openCamera() {
        val dir = FileUtils.getTempDirectory(this)
        // mkdir creates only the last directory level, so the temp directory's parent must already
        // exist.
        if (!dir.exists()) dir.mkdir()
        // Names the file from the current time, for example 1700000000000scanned_Image.png, so
        // each capture gets its own file.
        val file = File(dir, "${System.currentTimeMillis()}scanned_Image.png")
        Log.d("TAG", "cameraActivityResultLauncher: 00>> ${file.path}")
        Log.d("TAG", "cameraActivityResultLauncher: >> $dashboardViewModel//${file.path}")
        // The view model holds the target file so cameraLauncher can read it when the result
        // returns; onDestroy deletes the temp directory only when the activity is not being
        // recreated.
        dashboardViewModel.outputFile = file
        // Turns off AppOpenAdsHandler.adsEnabled before leaving for the camera app; openFilePicker
        // does the same before showing its chooser.
        AppOpenAdsHandler.adsEnabled = false
        // The camera app writes the full-size image to the FileProvider URI under the
        // "<packageName>.provider" authority, so the result intent carries no image data.
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "$packageName.provider", file)
                )
        )
    }

    /**
     * If storage permission is missing, records a pending gallery request and asks for permission.
     * Otherwise navigates to the gallery screen and shows a full-screen ad.
     */
    fun openGallery() {
        if (!hasStoragePermission()) {
            awaitingPendingAction = true
            pendingGallery = true
            requestStoragePermission()
        } else {
            navController?.navigate(R.id.navigation_gallery)
            // A fullAdsFlag of "1" passes true to showFullAds, and any other value, including
            // null, passes false.
            if (AppConfig.fullAdsFlag == "1") {
                AnalyticsTracker.getInstance()
                    .showFullAds(this, "MAIN_ACTIVITY_MAIN", true)
            }else{
                AnalyticsTracker.getInstance()
                    .showFullAds(this, "MAIN_ACTIVITY_MAIN", false)
            }

        }
    }

    /**
     * Uses ACTION_GET_CONTENT limited to application/pdf inside a chooser; the picked URI comes
     * back through pdfPickerLauncher.
     */
    fun openFilePicker() {
        if (!hasStoragePermission()) {
            awaitingPendingAction = true
            pendingPdf = true
            requestStoragePermission()
        } else {
            AppOpenAdsHandler.adsEnabled = false
            val intent = Intent().apply {
                action = Intent.ACTION_GET_CONTENT
                type = "application/pdf"
            }
            val chooser = Intent.createChooser(intent, getString(R.string.select_file))
            pdfPickerLauncher.launch(chooser)
        }
    }

    /**
     * Uses the same permission-or-pending pattern as openGallery, then opens the text screen and
     * shows a full-screen ad.
     */
    fun openTextEditor() {
        if (!hasStoragePermission()) {
            awaitingPendingAction = true
            pendingText = true
            requestStoragePermission()
        } else {
            navController?.navigate(R.id.navigation_text)
            showFullScreenAd(this, "MAIN_ACTIVITY_MAIN")
        }
    }

    /**
     * Uses the same permission-or-pending pattern, then opens the webpage screen and shows a
     * full-screen ad.
     */
    fun openWebpage() {
        if (!hasStoragePermission()) {
            awaitingPendingAction = true
            pendingWebpage = true
            requestStoragePermission()
        } else {
            navController?.navigate(R.id.navigation_webpage)
            showFullScreenAd(this, "MAIN_ACTIVITY_MAIN")
        }
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so both launchers
     * are created as property initializers. A picked file's type comes from its provider.
     */
    private val pdfPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing result intent or URI is ignored. getType can return null, and
            // OpenPickedFileCoroutine then treats the file as non-PDF.
            result.data?.data?.let { importPdfFromUri(it,contentResolver.getType(it)) }
        }
    }

    /**
     * On a successful capture, decodes the photo into the view model and opens the scan screen. A
     * cancelled capture does nothing.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val photo = dashboardViewModel.outputFile
        if (result.resultCode == RESULT_OK && photo != null) {
            // Decodes on the IO dispatcher, then switches back to Main because NavController must
            // be used on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                DashboardBitmapUpdater(photo, dashboardViewModel).update()
                withContext(Dispatchers.Main) { navController?.navigate(R.id.navigation_scan) }
            }
        }
    }

    /**
     * Checks only the runtime grant for CAMERA, which onResume uses to decide whether a pending
     * camera request can run.
     */
    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun requestCameraPermission() {
        // Uses permissionRequestCode + 1 to keep this request apart from the storage request. The
        // grant itself is acted on in onResume through pendingCamera.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), permissionRequestCode + 1)
    }


    /**
     * Acts only on the in-app update request: any result other than RESULT_OK (a declined or
     * failed update) unregisters the install-state listener and then runs the startup tasks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == InAppUpdateHelper.REQUEST_CODE && resultCode != RESULT_OK) {
            val helper = appUpdateHelper
            if (helper != null) {
                val manager: AppUpdateManager? = helper.appUpdateManager
                if (manager != null) {
                    val listener = helper.installStateListener
                    if (listener != null) {
                        manager.unregisterListener(listener)
                    }
                }
            }
            runStartupTasks()
        }
    }

    /**
     * Each drawer item logs an analytics event, performs its action, then calls handleBackPressed,
     * which closes the drawer when it is open. If the drawer were closed, that same call would
     * start the exit flow.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.menuRemoveads -> {
                AnalyticsLogger.logEvent(this, "Menu_GoPro")
                AnalyticsTracker.getInstance()
                AnalyticsTracker.showProPage(this, "MAIN_ACTIVITY_MAIN")
                handleBackPressed()
            }
            R.id.menuInfo -> {
                AnalyticsLogger.logEvent(this, "Menu_Info")
                startActivity(Intent(this, TutorialActivity::class.java))
                handleBackPressed()
                // The tutorial is started before the full-screen ad is requested.
                showFullScreenAd(this, "MAIN_ACTIVITY_MAIN")
            }
            R.id.menuRateUs -> {
                AnalyticsLogger.logEvent(this, "Menu_RateUs")
                LaunchIntentMapper.showRateDialog(true, this)
                handleBackPressed()
            }
            R.id.menuShare -> {
                AnalyticsLogger.logEvent(this, "Menu_ShareApp")
                AppUtils().shareApp(this)
                handleBackPressed()
            }
            R.id.menuMoreApps -> {
                AnalyticsLogger.logEvent(this, "Menu_MoreApps")
                AppUtils.openMoreApps(this)
                handleBackPressed()
            }
            R.id.menuFeedBack -> {
                AnalyticsLogger.logEvent(this, "Menu_ShareFeedback")
                AppUtils().sendFeedback(this)
                handleBackPressed()
            }
            R.id.menuprivacy -> {
                AnalyticsLogger.logEvent(this, "Menu_Privacy_Policy")
                // Opens the policy URL from AppConfig in whatever app handles ACTION_VIEW for it;
                // the terms item below does the same with termsUrl.
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.privacyPolicyUrl)))
                handleBackPressed()
            }
            R.id.menuterms -> {
                AnalyticsLogger.logEvent(this, "Menu_Terms_And_Condition")
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.termsUrl)))
                handleBackPressed()
            }
            R.id.menuaboutus -> {
                AnalyticsLogger.logEvent(this, "Menu_AboutUs")
                AnalyticsTracker.getInstance()
                startActivity(Intent(this, AboutUsActivity::class.java))
                handleBackPressed()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = findNavController(R.id.nav_host_fragment_content_main)
        // On a top-level destination this opens the drawer, elsewhere it pops the back stack; if
        // navigation cannot handle it, the default up behaviour runs.
        return controller.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    // Closes the drawer if it is open, otherwise shows the configured exit screen.
    fun handleBackPressed() {
        val isDrawerOpen = drawerLayout?.isDrawerOpen(GravityCompat.START) ?: false
        if (isDrawerOpen) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            val tracker = AnalyticsTracker.getInstance()
            val exitLayout = binding.appBarMain.root
            Log.d("Ahandler", "Test v2ManageAppExit.." + AppConfig.exitType)
            // Purchased users skip exit ad screens and go straight to showExitPrompt at the end.
            if (!AppConfig.hasPurchased(this)) {
                val exitType = AppConfig.exitType
                if (exitType != null) {
                    // For example, exit_type_4, 5 or 6 open ExitAdsActivity; exit_type_2 or 3 open
                    // ExitAdsType2Activity; any other non-null value shows the exit prompt. A null
                    // exitType falls through to the prompt below.
                    when (exitType) {
                        "exit_type_2", "exit_type_3", "exit_type_4", "exit_type_5", "exit_type_6" -> {
                            if (exitType != "exit_type_2" && exitType != "exit_type_3") {
                                startActivity(Intent(this, ExitAdsActivity::class.java).putExtra("ExitPageType", exitType))
                                return
                            }
                            startActivity(Intent(this, ExitAdsType2Activity::class.java).putExtra("ExitPageType", exitType))
                            return
                        }
                        else -> {
                            tracker.showExitPrompt(exitLayout, this)
                            return
                        }
                    }
                }
            }
            tracker.showExitPrompt(exitLayout, this)
        }
    }

    /**
     * Runs the launch-time work in order: saves dashboard preferences, shows at most one launch
     * prompt and preloads full ads for non-purchasers, then shows update dialogs, registers for
     * push messages and refreshes topic subscriptions. It finally schedules DelayedLaunchTask and
     * handles the launch intent.
     */
    override fun runStartupTasks() {
        val tracker = AnalyticsTracker.getInstance()
        // commit writes synchronously; the second commit saves the timestamp added after the first
        // one.
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putString("DashboardName", MainActivity::class.java.name)
        editor.commit()
        editor.putLong("getFullAdsTimingExits", System.currentTimeMillis())
        editor.commit()
        if (!AppConfig.hasPurchased(this)) {
            AnalyticsLogger.debugLog("CHECK CHECK 1 PRO " + AppConfig.proStatus)
            AnalyticsLogger.debugLog("CHECK CHECK 2 WEEKLY " + AppConfig.weeklyStatus)
            AnalyticsLogger.debugLog("CHECK CHECK 3 MONTHLY " + AppConfig.monthlyStatus)
            AnalyticsLogger.debugLog("CHECK CHECK 4 QUARTERLY " + AppConfig.quarterlyStatus)
            AnalyticsLogger.debugLog("CHECK CHECK 5 HALF_YEARLY " + AppConfig.halfYearlyStatus)
            AnalyticsLogger.debugLog("CHECK CHECK 6 YEARLY " + AppConfig.yearlyStatus)
            AnalyticsLogger.debugLog("here inside applaunch 02")
            // Each launchPrompts entry holds launch counts for rate, cross-promotion and
            // remove-ads prompts. The other count is parsed but only logged.
            val prompts = AppConfig.launchPrompts
            // A prompt matching the current launch count skips the repeating prompts.
            run launchPrompt@{
                if (prompts != null && prompts.size > 0) {
                    for (i in 0 until AppConfig.launchPrompts.size) {
                        val rateLaunch = AppUtils.toInt(AppConfig.launchPrompts[i].rate)
                        val cpStartLaunch = AppUtils.toInt(AppConfig.launchPrompts[i].cpStart)
                        val otherLaunch = AppUtils.toInt(AppConfig.launchPrompts[i].other)
                        val removeAdsLaunch = AppUtils.toInt(AppConfig.launchPrompts[i].removeAds)
                        AnalyticsLogger.debugLog(
                            "handle launch count  " + LaunchPreferences.launchCount + " " + rateLaunch + " " +
                                cpStartLaunch + " " + otherLaunch + " " + removeAdsLaunch
                        )
                        val launchCount = LaunchPreferences.launchCount
                        // For example, launchCount 5 with an entry whose rate is "5" shows the
                        // rate dialog and skips every later check, including the repeating
                        // prompts.
                        if (launchCount == rateLaunch) {
                            AnalyticsLogger.debugLog("handle launch prompt inside 1 rate")
                            if (tracker.launchIntentMapper == null) {
                                tracker.launchIntentMapper = LaunchIntentMapper(tracker, this)
                            }
                            LaunchIntentMapper.showRateDialog(false, this)
                            return@launchPrompt
                        }
                        if (launchCount == cpStartLaunch) {
                            AnalyticsLogger.debugLog("handle launch prompt ding check inside 2 cp start")
                            AnalyticsTracker.showCrossPromotion(this)
                            return@launchPrompt
                        }
                        if (launchCount == removeAdsLaunch) {
                            AnalyticsLogger.debugLog("handle launch prompt inside 4 removeads")
                            AnalyticsTracker.showProPage(this, "v2CallonAppLaunch")
                            return@launchPrompt
                        }
                    }
                }
                AnalyticsLogger.debugLog(
                    "handle launch prompt repease " + LaunchPreferences.launchCount + " " + AppConfig.repeatOther +
                        "  " + AppConfig.repeatCpExit + "  " + AppConfig.repeatRate
                )
                // Repeating prompts are tried in a fixed order: cross-promotion, then rate, then
                // remove ads, and at most one is shown. For example, count 6 with repeatCpExit "4"
                // and repeatRate "3" gives 6 % 4 = 2 and 6 % 3 = 0, so the rate dialog shows.
                val repeatCpExit = AppConfig.repeatCpExit
                if (repeatCpExit != null && !repeatCpExit.equals("", ignoreCase = true) &&
                    LaunchPreferences.launchCount % AppUtils.toInt(AppConfig.repeatCpExit) == 0
                ) {
                    AnalyticsLogger.debugLog("handle launch prompt inside 12 cp exit")
                    AnalyticsTracker.showCrossPromotion(this)
                } else {
                    val repeatRate = AppConfig.repeatRate
                    if (repeatRate != null && !repeatRate.equals("", ignoreCase = true) &&
                        LaunchPreferences.launchCount % AppUtils.toInt(AppConfig.repeatRate) == 0
                    ) {
                        AnalyticsLogger.debugLog("handle launch prompt inside 11 rate")
                        if (tracker.launchIntentMapper == null) {
                            tracker.launchIntentMapper = LaunchIntentMapper(tracker, this)
                        }
                        LaunchIntentMapper.showRateDialog(false, this)
                    } else {
                        val repeatRemoveAds = AppConfig.repeatRemoveAds
                        if (repeatRemoveAds != null && !repeatRemoveAds.equals("", ignoreCase = true) &&
                            LaunchPreferences.launchCount % AppUtils.toInt(AppConfig.repeatRemoveAds) == 0
                        ) {
                            AnalyticsLogger.debugLog("handle launch prompt inside 14 removeads")
                            AnalyticsTracker.showProPage(this, "v2CallonAppLaunch")
                        }
                    }
                }
            }
            println("BBB AHandler.onFullAdLoaded111..." + AppConfig.hasPurchased(this))
            if (!AppConfig.hasPurchased(this)) {
                // A fresh Counter starting at 0 is handed to the full-ad preload for this launch.
                val counter = Counter()
                counter.count = 0
                tracker.loadLaunchFullAds(this, "MAIN_ACTIVITY_MAIN", counter)
            }
        }
        // Makes sure the mapper exists for purchased users too, because the prompt branch above
        // that creates it runs only for non-purchasers.
        if (tracker.launchIntentMapper == null) {
            tracker.launchIntentMapper = LaunchIntentMapper(tracker, this)
        }
        var needsRegistration = true
        try {
            // Update type "1" shows the update dialog with true on every launch whose installed
            // version differs from latestVersion; any exception while checking is printed and
            // ignored.
            if (AppConfig.updateType == "1" && LaunchIntentMapper.getAppVersion(this) != AppConfig.latestVersion) {
                LaunchIntentMapper.showUpdateDialog(this, AppConfig.updateMessage, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AnalyticsLogger.debugLog("checking " + AppConfig.updateType)
        // Update type "2" shows the dialog with false, and only on launches whose count is a
        // multiple of 3, such as 3, 6 or 9.
        if (AppConfig.updateType == "2" && LaunchIntentMapper.getAppVersion(this) != AppConfig.latestVersion &&
            LaunchPreferences.launchCount % 3 == 0
        ) {
            LaunchIntentMapper.showUpdateDialog(this, AppConfig.updateMessage, false)
        }
        val engineHandler = EngineServices(this)
        println("353 Logs >> 00")
        val context = engineHandler.appContext
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Registration is skipped only if the stored app version, OS version, device name and
        // country all match the current device and the stored registration value equals the
        // literal compared on the next line.
        if (DeviceInfo.getVersion(context).equals(defaultSharedPreferences.getInt("key_app_version_3", 0).toString(), ignoreCase = true)
            && DeviceInfo.getOsVersion().equals(defaultSharedPreferences.getString("key_android_version_3", " "), ignoreCase = true)
            && DeviceInfo.getDeviceName().equals(defaultSharedPreferences.getString("key_device_name_3", " "), ignoreCase = true)
            && DeviceInfo.getCountry(context).equals(defaultSharedPreferences.getString("key_country_3", " "), ignoreCase = true)
        ) {
            if ("YOUR_APP_ID".equals(defaultSharedPreferences.getString("key_reg_app_3", " "), ignoreCase = true)) {
                needsRegistration = false
            }
        }
        val gcmPrefs = engineHandler.prefs
        // The push registration request runs if any one of three things holds: registration is
        // needed, the registration flag was never saved, or the stored _real_gcm_id_3 is anything
        // other than "NA".
        if (needsRegistration || !gcmPrefs.preferences.getBoolean("_gcm_registration_3", false)
            || !gcmPrefs.preferences.getString("_real_gcm_id_3", "NA").equals("NA", ignoreCase = true)
        ) {
            println("353 Logs >> 01")
            val requestCallback = RequestCallback()
            val gcmRequest = GcmRequest(context, GcmResponseHandler(engineHandler), 2)
            val gcmId = gcmPrefs.preferences.getString("_real_gcm_id_3", "NA")
            val executor = gcmRequest.executor
            executor.gcmId = gcmId
            // The request is sent only when canExecute allows it; GcmResponseHandler handles the
            // response. The "already register" line below prints whether or not the request ran.
            if (gcmRequest.canExecute()) {
                executor.execute(gcmRequest.requestUrl, gcmRequest.requestParams, requestCallback)
            }
            println("EngineHandler.doGCMRequest already register")
        }
        // Topics are rebuilt when the stored app-version topic differs from "AV_" plus the current
        // version, or when _register_all_topics is still false.
        val isSameVersion = ("AV_" + DeviceInfo.getVersion(context))
            .equals(gcmPrefs.preferences.getString("key_topic_app_ver", "").toString(), ignoreCase = true)
        val preferences = gcmPrefs.preferences
        if (!isSameVersion || !preferences.getBoolean("_register_all_topics", false)) {
            // Each topic name is a prefix plus a device value: C_ for country, AV_ for app
            // version, OS_ for OS version, DV_ for device name and DT_ for dates.
            val countryTopic = "C_" + DeviceInfo.getCountry(context)
            engineHandler.appVersion = "AV_" + DeviceInfo.getVersion(context)
            val osTopic = "OS_" + DeviceInfo.getOsVersion()
            val deviceTopic = "DV_" + DeviceInfo.getDeviceName()
            var dateTopic = "DT_" + DeviceInfo.getFormattedDate()
            val calendar = Calendar.getInstance()
            // The month topic uses the pattern MMM-yyyy in the America/Los_Angeles time zone and
            // the default locale's month names.
            val monthFormat: DateFormat = SimpleDateFormat("MMM-yyyy")
            monthFormat.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
            val monthTopic = "DT_" + monthFormat.format(calendar.time)
            val dateValue = DeviceInfo.getFormattedDate()
            val isValidDate: Boolean
            // A non-blank date must parse strictly as dd-MMM-yyyy. A blank value counts as valid
            // and is kept, and an unparsable one is replaced below by today's date in English.
            if (dateValue.trim() != "") {
                val dateFormat: DateFormat = SimpleDateFormat("dd-MMM-yyyy")
                dateFormat.isLenient = false
                isValidDate = try {
                    dateFormat.parse(dateValue)
                    println("validateJavaDate $dateValue is valid date format")
                    true
                } catch (e: ParseException) {
                    println("validateJavaDate $dateValue is Invalid Date format")
                    false
                }
            } else {
                isValidDate = true
            }
            if (!isValidDate) {
                val currentTimeMillis = System.currentTimeMillis()
                val englishCalendar = Calendar.getInstance(Locale.ENGLISH)
                englishCalendar.timeInMillis = currentTimeMillis
                dateTopic = "DT_" + android.text.format.DateFormat.format("dd-MMM-yyyy", englishCalendar).toString()
                println("EngineHandler.createTopics not valid $dateTopic")
            }
            // Seven topics are built, in this order: all, country, app version, OS, device, day,
            // month.
            engineHandler.allTopics = ArrayList()
            engineHandler.allTopics.add("all")
            engineHandler.allTopics.add(countryTopic)
            engineHandler.allTopics.add(engineHandler.appVersion)
            engineHandler.allTopics.add(osTopic)
            engineHandler.allTopics.add(deviceTopic)
            engineHandler.allTopics.add(dateTopic)
            engineHandler.allTopics.add(monthTopic)
            engineHandler.subscribedTopics = ArrayList()
            println("EngineHandler.createTopics " + preferences.getBoolean("allsubscribeTopic", false))
            println(
                "EngineHandler.createTopics topic ver " + engineHandler.appVersion + " " +
                    preferences.getString("key_topic_app_ver", "")
            )
            // There are three cases. If topics were never all subscribed, each topic is subscribed
            // separately and a failure only logs that topic. If the app version changed, the old
            // version topic is swapped for the new one. Otherwise subscribeTopics runs while
            // _register_all_topics is still false.
            if (!preferences.getBoolean("allsubscribeTopic", false)) {
                for (i in 0 until engineHandler.allTopics.size) {
                    val topic = engineHandler.allTopics[i]
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                            .addOnCompleteListener(TopicSubscribeListener(engineHandler, topic))
                    } catch (e: Exception) {
                        println("Subscribed to " + topic + " topic failed " + e.message)
                    }
                }
            } else if (!engineHandler.appVersion.equals(preferences.getString("key_topic_app_ver", ""), ignoreCase = true)) {
                val oldTopic = preferences.getString("key_topic_app_ver", "")
                val newTopic = engineHandler.appVersion
                FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic!!)
                    .addOnCompleteListener(TopicUnsubscribeListener(oldTopic))
                FirebaseMessaging.getInstance().subscribeToTopic(newTopic)
                    .addOnCompleteListener(TopicSubscribeCallback(engineHandler, newTopic))
            } else {
                println("EngineHandler.createTopics hi sammm ")
                if (!preferences.getBoolean("_register_all_topics", false)) {
                    engineHandler.subscribeTopics(engineHandler.allTopics)
                }
            }
        }
        // Handler() binds to the current thread's looper, so DelayedLaunchTask runs on the main
        // thread about two seconds after startup.
        Handler().postDelayed(DelayedLaunchTask(tracker, this), 2000L)
        // Start-up done: the launch intent's url or gcm_* click action runs.
        LaunchIntentMapper(tracker, this).run()
    }

    override fun onEmptyCallback() {}

    override fun onDestroy() {
        super.onDestroy()
        // Removes the camera temp files created by openCamera, unless the activity is only being
        // recreated (a rotation), when the view model still holds them.
        if (!isChangingConfigurations) FileUtils.deleteRecursively(this, FileUtils.getTempDirectory(this))
        // Any exception from unregistering is caught and discarded.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver)
        } catch (e: Exception) {}
        
    }

    override fun onResume() {
        super.onResume()
        // Each resume queries update info again for ResumeUpdateListener; this depends on onCreate
        // having set appUpdateManager.
        appUpdateHelper?.let { helper ->
            helper.appUpdateManager!!.appUpdateInfo.addOnSuccessListener(ResumeUpdateListener(helper))
        }
        // Replay needs storage permission, or a pending camera request with camera permission. If
        // permission is still missing, the flags stay set and the next resume checks again;
        // several pending actions can all replay in one pass.
        if (awaitingPendingAction && (hasStoragePermission() || pendingCamera && hasCameraPermission())) {
            awaitingPendingAction = false
            if (pendingGallery) {
                pendingGallery = false
                openGallery()
            }
            if (pendingCamera && hasCameraPermission()) {
                pendingCamera = false
                openCamera()
            }
            if (pendingText) {
                pendingText = false
                openTextEditor()
            }
            if (pendingPdf) {
                pendingPdf = false
                openFilePicker()
            }
            if (pendingWebpage) {
                pendingWebpage = false
                openWebpage()
            }
        }
    }

    // Copies the shared content into a cache file off the main thread, then opens the matching preview.
    fun importPdfFromUri(uri: Uri, mimeType: String?) {
        // The progress dialog is dismissed either by OpenPickedFileCoroutine.run or in the catch
        // block below.
        showProgressDialog()
        val outputPaths = ArrayList<String>()
        lifecycleScope.launch(Dispatchers.IO) {
            val resolver: ContentResolver? = this@MainActivity.contentResolver
            // This empty placeholder is replaced before use; the code after the try runs only when
            // the copy succeeded.
            var file = File("")
            try {
                // A null resolver or null stream becomes a FileNotFoundException, so it takes the
                // same error path as a failed read.
                val inputStream: InputStream = resolver?.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
                inputStream.use { input ->
                    file = File(cacheDir, "${System.currentTimeMillis()}.pdf")
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(4096)
                        var length = -1
                        while (true) {
                            val read: Int? = input?.read(buffer)
                            if (read != null) {
                                length = read
                            }
                            if (read != null && read == -1) {
                                output.flush()
                                break
                            }
                            output.write(buffer, 0, length)
                        }
                    }
                }
            } catch (e: Exception) {
                // A file that cannot be opened or read closes the progress and says so.
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    Toast.makeText(this@MainActivity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            outputPaths.add(file.path)
            val model: DashboardViewModel? = dashboardViewModel
            if (model != null) {
                // The view model's outputFile now points at the cached copy, for the preview
                // screens to use.
                model.outputFile = file
            }
            withContext(Dispatchers.Main) {
                // Navigation and dialog changes must happen on the main thread, so the coroutine
                // switches back before choosing the preview.
                OpenPickedFileCoroutine(this@MainActivity, mimeType, outputPaths).run()
            }
        }
    }

    /**
     * Handles only click_type "deeplink" with both extras present. The listed gcm_* values do
     * nothing beyond fetching the tracker; other values go to handleIntentClick, and any exception
     * is discarded.
     */
    private val clickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")
            if (clickType != null && clickValue != null) {
                try {
                    if (clickType.equals("deeplink", ignoreCase = true)) {
                        when (clickValue) {
                            "gcm_force_appUpdate",
                            "gcm_shareapp",
                            "gcm_feedback",
                            "gcm_rateapp",
                            "gcm_removeads",
                            "gcm_moreapp" -> {
                                AnalyticsTracker.getInstance()
                            }
                            else -> {
                                handleIntentClick(clickValue)
                            }
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * An explicit value (a deep link whose click_type the receiver checked) overrides the intent's
     * click_value, which counts only when the intent carries a click_type. Unknown values are ignored.
     */
    fun handleIntentClick(deepLinkValue: String?) {
        if (intent == null) return
        val dashValue = deepLinkValue ?: intent.getStringExtra("click_value")
        if ((deepLinkValue != null || intent.getStringExtra("click_type") != null) && dashValue != null) {
            // For example, onCreate passes null and the intent has a click_type with click_value
            // "dashboard_pdf", so openFilePicker runs and may request storage permission first.
            when (dashValue) {
                "dashboard_text" -> navController?.navigate(R.id.navigation_text)
                "dashboard_pdf" -> openFilePicker()
                "dashboard_gallery" -> openGallery()
                "dashboard_mail" -> navController?.navigate(R.id.navigation_email)
                "dashboard_webpage" -> navController?.navigate(R.id.navigation_webpage)
            }
        }
    }

    /**
     * ACTION_SEND imports the EXTRA_STREAM URI and ACTION_VIEW imports the intent data, both
     * passing the intent's declared MIME type. ACTION_MAIN only logs, and other actions are
     * ignored.
     */
    private fun checkIntentForPdfFile(intent: Intent) {
        val action = intent.action
        val type = intent.type
        Log.d("MainActivity", "checkIntentForPdfFile A13 : 00>>$action//$type")
        when {
            action == Intent.ACTION_SEND -> {
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                Log.d("MainActivity", "checkIntentForPdfFile A13 : 11>>$uri")
                uri?.let { importPdfFromUri(it, type) }
            }
            action == Intent.ACTION_VIEW -> {
                intent.data?.let { importPdfFromUri(it, type) }
            }
            action == Intent.ACTION_MAIN -> Log.e("TAG", "onSharedIntent: nothing shared")
        }
    }
}
