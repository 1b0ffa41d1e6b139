/*
 * Shows a scanned page in a crop view, builds a PDF from the prepared print options and sends it
 * to the system print service. onViewCreated fills printOptions with defaults, startScan completes
 * them and starts PdfCreateTask, and onPdfCreated takes the result and hands it to
 * PrintHelper.printDocument. That call is what sets printManager, so checkPrintJobs only has a job
 * list to poll once a PDF has been printed. The fragment's own main-thread handler carries the
 * poller, and onDestroy clears it.
 */
package com.example.printerapp.ui.fragments

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintJob
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.callbacks.PrintFragment
import app.callbacks.PrintJobPoller2
import app.callbacks.ScanClickListener
import app.callbacks.ScanResultCallback
import app.print.FileUtils
import app.print.PrintHelper
import app.print.PromptHelper
import com.example.printerapp.viewmodels.ScanViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import com.theartofdev.edmodo.cropper.CropImageView
import databinding.ScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.PdfCreationListener
import pdf.PdfCreateTask
import pdf.PrintOptions
import pdf.scale.ScaleSettings
import app.listeners.FinishCallback
import views.ViewFinder
import java.io.File
import java.util.ArrayList

/**
 * Receives PDF results through PdfCreationListener and print progress through the callback
 * overrides below.
 */
class ScanFragment : PrintFragment(R.layout.fragment_scan), PdfCreationListener, FinishCallback {

    companion object {
        /**
         * Also used as a plain zero for the colour mode and the four side margins.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Scoped to the activity, so the same instance outlives this fragment and is shared with
     * others in that activity.
     */
    val viewModel: ScanViewModel by createViewModelLazy(ScanViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })
    /**
     * Non-null only between onViewCreated and onDestroyView; code that runs after the view is gone
     * sees null and skips its UI work.
     */
    @JvmField var binding: ScanBinding? = null
    private var printOptions: PrintOptions? = null
    private var pageNumberStyle: String? = null
    /**
     * Set to -1 in onViewCreated and copied into printOptions.position by startScan.
     */
    private var selectedPosition = 0
    /**
     * startScan hands this same list object to printOptions.images, so it must hold the image
     * paths before startScan runs.
     */
    @JvmField var scannedPaths: ArrayList<String> = ArrayList()
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var printManager: PrintManager? = null
    var printJob: PrintJob? = null
    private var pdfFile: File? = null
    @JvmField var tempFile: File? = null
    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is started.
     */
    val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScanResultCallback(this))

    override fun onDestroy() {
        super.onDestroy()
        // A fragment that is gone stops polling its print job; a late failure has no screen to
        // tell.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivBackArrow = ViewFinder.findChildView(R.id.iv_back_arrow, view) as AppCompatImageView?
            ?: missingView(R.id.iv_back_arrow)
        val ivCroppingImage = ViewFinder.findChildView(R.id.iv_cropping_image, view) as CropImageView?
            ?: missingView(R.id.iv_cropping_image)
        val ivScannedImage = ViewFinder.findChildView(R.id.iv_scanned_image, view) as AppCompatImageView?
            ?: missingView(R.id.iv_scanned_image)
        val rlBottomLayout = ViewFinder.findChildView(R.id.rl_bottom_layout, view) as RelativeLayout?
            ?: missingView(R.id.rl_bottom_layout)
        val rlToolbar = ViewFinder.findChildView(R.id.rl_toolbar, view) as RelativeLayout?
            ?: missingView(R.id.rl_toolbar)
        val tvDrag = ViewFinder.findChildView(R.id.tv_drag, view) as TextView?
            ?: missingView(R.id.tv_drag)
        val tvNext = ViewFinder.findChildView(R.id.tv_next, view) as TextView?
            ?: missingView(R.id.tv_next)
        val tvPrint = ViewFinder.findChildView(R.id.tv_print, view) as TextView?
            ?: missingView(R.id.tv_print)
        val tvRetake = ViewFinder.findChildView(R.id.tv_retake, view) as TextView?
            ?: missingView(R.id.tv_retake)
        // The root view must be a LinearLayout, or this cast throws a ClassCastException.
        binding = ScanBinding(
            view as LinearLayout, ivBackArrow, ivCroppingImage, ivScannedImage, rlBottomLayout,
            rlToolbar, tvDrag, tvNext, tvPrint, tvRetake
        )

        binding?.apply {
            // Observing with the view lifecycle ends delivery when the view is destroyed, so
            // results never reach a null binding.
            viewModel.liveData.observe(viewLifecycleOwner, ScanResultCallback(this@ScanFragment))
            scannedPaths = ArrayList()
            // Each new view gets fresh options. The margin string is "30" while the four per-side
            // margins are 0.
            printOptions = PrintOptions()
            printOptions?.colorMode = DEFAULT_REQUEST_CODE
            printOptions?.margin = "30"
            printOptions?.pageSize = "A4"
            printOptions?.isFitToPage = false
            // The scale type is held by ScaleSettings rather than by these options; startScan
            // later copies it into aspectRatio.
            ScaleSettings.scaleType = "maintain_aspect_ratio"
            printOptions?.marginTop = DEFAULT_REQUEST_CODE
            printOptions?.marginBottom = DEFAULT_REQUEST_CODE
            printOptions?.marginLeft = DEFAULT_REQUEST_CODE
            printOptions?.marginRight = DEFAULT_REQUEST_CODE
            pageNumberStyle = "pg_num_style_page_x_of_n"
            selectedPosition = -1

            ivCroppingImage.setOnCropImageCompleteListener { _, _ -> }
            setScannedImageBitmap(dashboardViewModel?.previewBitmap)
            tvRetake.setOnClickListener(ScanClickListener(this@ScanFragment, 0))
            tvNext.setOnClickListener(ScanClickListener(this@ScanFragment, 1))
            tvPrint.setOnClickListener(ScanClickListener(this@ScanFragment, 2))
            // The callback is tied to the view lifecycle and enabled from the start, so the system
            // back button goes through onBackClick while the view exists.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object :
                    OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        this@ScanFragment.onBackClick()
                    }
                })
            ivBackArrow.setOnClickListener(ScanClickListener(this@ScanFragment, 3))

        }

    }

    /**
     * Acts as a two-argument function. A true result starts the scan; otherwise flag 0 shows
     * prompt type 3 and any other flag shows prompt type 2, each with its own click handler.
     * Nothing is shown if the fragment has no activity.
     */
    class PromptResultHandler(private val fragment: ScanFragment) : (Boolean, Int) -> Unit {
        override fun invoke(result: Boolean, flag: Int) {
            if (result) {
                fragment.startScan()
            } else if (flag == 0) {
                fragment.activity?.let {
                    PromptHelper.showInAppPrompt(
                        it,
                        "SCAN_FRAGMENT",
                        3,
                        ScanFragmentPromptClickHandler(fragment)
                    )
                }
            } else {
                fragment.activity?.let {
                    PromptHelper.showInAppPrompt(
                        it,
                        "SCAN_FRAGMENT",
                        2,
                        ScanFragmentPromptHandler(fragment)
                    )
                }
            }
        }
    }

    fun setScannedImageBitmap(scannedImage: Bitmap?) {
        Log.d("TAG", "setScannedImageBitmap: >>${dashboardViewModel?.sourceFile?.path}")
        binding?.ivCroppingImage?.setImageBitmap(scannedImage)
    }


    /**
     * Called from the nested PromptResultHandler and the prompt click handlers.
     */
    fun startScan() {
        // The progress indicator is hidden only in onPdfCreated, so it stays up until the task
        // reports back.
        showProgress()
        printOptions?.images = scannedPaths
        printOptions?.pageSize = "A4"
        printOptions?.aspectRatio = ScaleSettings.scaleType
        printOptions?.pageNumberStyle = pageNumberStyle
        printOptions?.watermark = null
        // With the -1 set in onViewCreated, the position is -1 unless something changes it before
        // this call.
        printOptions?.position = selectedPosition
        // Names the file after the current epoch milliseconds, for example New_1234567890123, so
        // two scans started in the same millisecond get the same name.
        printOptions?.fileName = "New_" + System.currentTimeMillis()
        // context!! throws if the fragment is detached. If the DocFiles folder cannot be created,
        // the failure is only logged and the task still gets the folder path with a trailing
        // slash.
        val createPdf = PdfCreateTask(
            printOptions,
            File(
                context!!.filesDir,
                "DocFiles"
            ).let { dir ->
                if (!dir.exists() && !dir.mkdir()) {
                    Log.e(
                        "Error", "Directory could not be created"
                    )
                }
                "${dir.absolutePath}/"
            }, this
        )
        createPdf.execute()
    }

    /**
     * Hides the progress indicator before the context check, so it is cleared even when the result
     * arrives after detachment.
     */
    override fun onPdfCreated(filePath: String?, status: Boolean) {
        Log.d("TAG", "onPDFCreated: >>$filePath//$status")
        hideProgress()
        // A PDF finished after the fragment left its screen has nothing to print or show with.
        if (context == null) return
        if (status) {
            pdfFile = File(filePath)
            // The print manager is kept in a field because checkPrintJobs reads its job list
            // later.
            printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager

            // Passing this fragment lets PrintHelper call back into onPrintCompleted and
            // checkPrintJobs.
            printJob = PrintHelper.printDocument(context, pdfFile, printManager, this)
        } else {
            Toast.makeText(
                context, getString(R.string.cant_print_this_file), Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onPrintCompleted() {

    }

    /**
     * Posts a single poller to run after 2000 ms. It gets the job list read at the time of this
     * call, or null if no PDF has reached onPdfCreated yet.
     */
    override fun checkPrintJobs() {
        mainHandler.postDelayed(PrintJobPoller2(this, printManager?.printJobs), 2000)
    }

    fun onBackClick() {
        // Temporary scan files are removed off the main thread, with the context and view model
        // read now, before navigateUp detaches the fragment.
        val context = context
        val model = dashboardViewModel
        // GlobalScope is not tied to the fragment, so the deletion keeps running after navigateUp
        // removes this screen.
        GlobalScope.launch(Dispatchers.IO) {
            FileUtils.deleteRecursively(context, FileUtils.getTempDirectory(context))
            // Cleared only after the temporary folder is deleted, on the IO thread.
            model?.sourceFile = null
        }
        Log.d("TAG", "saveScannedImageTempFile: >>scan back click")
        // Navigation does not wait for the background deletion to finish.
        findNavController().navigateUp()
    }
}
