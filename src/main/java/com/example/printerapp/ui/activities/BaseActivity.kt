/*
 * Shared base activity that gives subclasses an activity-scoped DashboardViewModel, a single
 * reusable progress dialog, storage-permission checks and requests, and a helper that hides the
 * soft keyboard. The progress dialog lives in one field: showProgressDialog replaces whatever
 * dialog was there and dismissProgressDialog closes it. requestStoragePermission and
 * onRequestPermissionsResult are linked by permissionRequestCode, and results with any other code
 * are ignored. When the permission is still missing after a request, an alert offers either
 * another system prompt or this app's settings page, depending on whether the system would still
 * show a rationale.
 */
package com.example.printerapp.ui.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import common.CoreActivity
import compat.AppVersion
import com.example.printerapp.viewmodels.DashboardViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import ads.AnalyticsTracker

open class BaseActivity : CoreActivity() {
    private var progressDialog: Dialog? = null
    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes; subclasses reach it through dashboardViewModel.
     */
    private val viewModel by viewModels<DashboardViewModel>()

    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    val dashboardViewModel: DashboardViewModel
        get() = viewModel

    /**
     * Delegates to the ads helper with a fixed placement key; the ad is hosted by the activity
     * passed in, not necessarily this one.
     */
    fun showFullScreenAd(mActivity: Activity, data: String?) {
        AnalyticsTracker.getAdsHelper().showFullScreenAd(
            mActivity,
            "MAIN_ACTIVITY_MAIN", false
        )
    }

    /**
     * Any earlier dialog is dismissed before a new one is created, so at most one progress dialog
     * is referenced at a time. Exceptions, such as showing on a window that is gone, are printed
     * and swallowed rather than crashing the caller.
     */
    fun showProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            progressDialog = Dialog(this)
            progressDialog?.setContentView(R.layout.progress_dialoag_layout)
            // A transparent window background leaves only the layout's own content visible.
            progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Not cancelable, so back presses do not close it and only dismissProgressDialog does.
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    fun dismissProgressDialog() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same code is sent by requestStoragePermission and checked in onRequestPermissionsResult.
     */
    val permissionRequestCode: Int = 100
    /**
     * On API 33 (TIRAMISU) and above this returns READ_MEDIA_IMAGES, and below it returns
     * READ_EXTERNAL_STORAGE. For example, on API 34 both the check and the request use
     * READ_MEDIA_IMAGES, so they always agree.
     */
    private fun getStoragePermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, getStoragePermission()) == PackageManager.PERMISSION_GRANTED
    }

    fun requestStoragePermission() {

        val permissionToRequest = getStoragePermission()
        ActivityCompat.requestPermissions(this, arrayOf(permissionToRequest), permissionRequestCode)
    }

    /**
     * Callbacks for the two alert buttons; each one receives the dialog so it can dismiss it.
     */
    interface PermissionDialogListener {
        fun onNegativeClick(di: DialogInterface?)
        fun onPositiveClick(di: DialogInterface?)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant state is rechecked through hasStoragePermission instead of grantResults, so the
        // alert appears only while the permission is still missing.
        if (grantResults.isNotEmpty() && requestCode == permissionRequestCode) {
            if (!hasStoragePermission()) {
                var showRationale = false

                // Stops at the first permission for which the system would show a rationale. Below
                // Android 13, POST_NOTIFICATIONS always counts as false. When the loop ends false,
                // the system will no longer prompt, so the "don't ask" message is chosen.
                for (permission in permissions) {
                    showRationale = if (AppVersion.isAndroid13OrHigher()) {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                    } else {
                        if (TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                            false
                        } else {
                            ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                        }
                    }
                    if (showRationale) break
                }
                val message: String?
                if (!showRationale) {
                    message = resources.getString(R.string.dont_ask_permission_header)
                } else {
                    message = resources.getString(R.string.permission_header)
                }

                val positiveButton = resources.getString(R.string.grant)
                val negativeButton = resources.getString(R.string.deny)
                val listener = object : PermissionDialogListener {
                    override fun onPositiveClick(di: DialogInterface?) {
                        // Recomputed when the button is clicked. With no rationale left, a new
                        // request would get no prompt, so the app's details screen in Settings is
                        // opened through a package: URI instead.
                        var showH = false
                        for (permission in permissions) {
                            showH = if (AppVersion.isAndroid13OrHigher()) {
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    this@BaseActivity, permission
                                )
                            } else {
                                if (TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                                    false
                                } else {
                                    ActivityCompat.shouldShowRequestPermissionRationale(this@BaseActivity, permission)
                                }
                            }
                            if (showH) break
                        }
                        if (!showH) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivityForResult(intent, 200)
                        } else {
                            // Asks again with permissionRequestCode, so the result comes back into
                            // this method, and the alert can reappear until the permission is
                            // granted or permanently denied.
                            requestPermissions(permissions, permissionRequestCode)
                        }
                        di?.dismiss()
                    }
                    override fun onNegativeClick(di: DialogInterface?) {
                        di?.dismiss()
                    }
                }
                val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
                builder.setIcon(android.R.drawable.ic_dialog_alert)
                builder.setMessage(message)
                // Back can cancel the dialog, but touches outside it cannot (see
                // setCanceledOnTouchOutside below).
                builder.setCancelable(true)

                builder.setPositiveButton(positiveButton) { dialog, p1 ->
                    listener.onPositiveClick(dialog)
                }

                builder.setNegativeButton(negativeButton) { dialog, p1 ->
                    listener.onNegativeClick(dialog)
                }


                builder.setOnCancelListener { dialog ->
                    dialog.dismiss()
                }
                val alertDialog = builder.create()

                try {
                    alertDialog.setCanceledOnTouchOutside(false)
                    // Skipped while the activity is finishing, so no dialog is attached to a
                    // closing window. The buttons exist only after show(), which is why their
                    // colours are set afterwards.
                    if (!isFinishing) {
                        alertDialog.show()
                        val nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
                        nbutton.setTextColor(resources.getColor(R.color.black, null))
                        val nbutton2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) as TextView
                        nbutton2.setTextColor(resources.getColor(R.color.black, null))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * A null view is a no-op; otherwise the view's window token tells the input method which
     * window to hide the keyboard from.
     */
    fun hideKeyBoard(view: View?) {
        if (view == null) return
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
