/*
 * Shows a PDF as a scrolling list of page images and sends it to the system print service.
 * onViewCreated binds the views, starts page rendering off the main thread and wires the print and
 * back buttons. PrintResultHandler then either copies the current file and starts a print job, or
 * shows an in-app prompt. checkPrintJobs posts a job monitor to the main-thread handler. onDestroy
 * removes those posts, closes the renderer and clears the page cache.
 */
package com.example.printerapp.ui.fragments

import app.ui.handlers.PdfPageAdapter
import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintJob
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.PdfRenderTask
import app.callbacks.PdfViewClickListener
import app.callbacks.PrintFragment
import app.callbacks.PrintJobMonitor
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import app.listeners.FinishCallback
import app.print.PrintHelper
import app.print.PromptHelper
import app.databinding.FragmentPdfPreviewBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PDFViewFragment : PrintFragment(R.layout.fragment_pdf_preview), FinishCallback {
    var binding: FragmentPdfPreviewBinding? = null
    private var pdfFile: File? = null
    var pdfRenderer: PdfRenderer? = null
    var adapter: PdfPageAdapter? = null
    private var printManager: PrintManager? = null
    var printJob: PrintJob? = null
    /**
     * Posted monitors run on the UI thread, and all of this handler's pending messages can be
     * dropped in one call from onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the "is_from_history" argument on first access only; it is false when there are no
     * arguments or the key is absent.
     */
    @JvmField val isFromHistory = lazy { arguments?.getBoolean("is_from_history") ?: false }

    /**
     * The job list is read now but checked 2000 ms later; before copyAndPrint has set
     * printManager, the monitor receives null.
     */
    override fun checkPrintJobs() {
        val jobs = printManager?.printJobs
        handler.postDelayed(PrintJobMonitor(this, jobs), 2000)
    }

    /**
     * Copies the given file into filesDir/DocFiles, then asks PrintHelper to print the given file
     * and keeps the returned job; context!! throws if the fragment is detached.
     */
    fun copyAndPrint(file: File?) {
        val directory =
            File(context!!.filesDir, "DocFiles")
        if (!directory.exists()) {
            val success = directory.mkdir()
            if (!success) {
                //Handle the error, for example, by logging a message
                Log.e("Error", "Directory could not be created")
            }
        }

        // The name is New_<millis>.pdf, so two calls in the same millisecond pick the same file,
        // and the non-appending stream below overwrites it.
        pdfFile = File(
            "${directory.absolutePath}/" +
                    "New_${System.currentTimeMillis()}" + ".pdf"
        )
        if (!pdfFile!!.exists()) {
            pdfFile?.parentFile?.mkdir()
        }

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(file!!)
            outputStream = FileOutputStream(pdfFile!!,false)
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written, so a last chunk of 300 bytes writes 300, not 1024.
            val buffer = ByteArray(1024)
            var length: Int
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            // A copy failure is only logged and both streams closed; printing below still runs.
            Log.d("TAG", "copyFile: >>${e.message}")
            inputStream?.close()
            outputStream?.close()
        }

        // If context is null, the cast of null to the non-null PrintManager type throws.
        printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Keeping printManager in the field lets checkPrintJobs read its job list later.
        printJob = PrintHelper.printDocument(context, file, printManager, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment that is gone stops polling its print job; a late failure has no screen to
        // tell.
        handler.removeCallbacksAndMessages(null)

        // Clearing the cache in GlobalScope lets it finish after this fragment's lifecycle scope
        // is cancelled; the adapter is read now, before it is set to null below.
        val pageAdapter = adapter
        GlobalScope.launch {

            pageAdapter?.let {
                it.pageCache?.clear()
                it.pageCache = null
            }
        }
        // Exceptions from close are printed, not rethrown, so the renderer and adapter are still
        // nulled below.
        try {

            pdfRenderer?.close()
        }catch (e:Throwable){
            e.printStackTrace()
        }
       pdfRenderer = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout's views and reports the first required one that is missing
        var missingId = R.id.iv_back_arrow
        val backArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back_arrow)
        if (backArrow != null) {
            // Each view that is found moves missingId to the next lookup, so when ll_print is
            // absent the exception names ll_print.
            missingId = R.id.ll_print
            val printLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_print)
            if (printLayout != null) {
                missingId = R.id.pdf_recyclerview
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pdf_recyclerview)
                if (recyclerView != null) {
                    missingId = R.id.rl_bottom
                    val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_bottom)
                    if (bottomLayout != null) {
                        missingId = R.id.rl_toolbar
                        // rl_toolbar is only checked for presence; FragmentPdfPreviewBinding does not receive it.
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_toolbar) != null) {
                            // The root view is cast to RelativeLayout and wrapped together with
                            // the four checked children.
                            binding =
                                FragmentPdfPreviewBinding(view as RelativeLayout, backArrow, printLayout, recyclerView, bottomLayout)
                            Log.d("PDFViewFragment", "onViewCreated A13 >>: ")
                            // Rendering runs on the IO dispatcher inside lifecycleScope, so it is
                            // cancelled when the fragment is destroyed.
                            lifecycleScope.launch(Dispatchers.IO) { PdfRenderTask(this@PDFViewFragment).renderPdfFile() }
                            // Print and back share one listener class; index 0 and index 1 are
                            // what set them apart.
                            binding?.printButton?.setOnClickListener(PdfViewClickListener(this, 0))
                            binding?.backButton?.setOnClickListener(PdfViewClickListener(this, 1))

                            // Tied to viewLifecycleOwner, so the callback goes away with the view;
                            // while it is enabled, back navigates up in the nav graph.
                            this.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
                                OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    this@PDFViewFragment.findNavController().navigateUp()
                                }
                            })
                            // Returning here skips the missing-view exception below.
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Receives (canPrint, promptIndex). canPrint true always copies and prints, whatever the
     * index. Otherwise index 0 shows prompt type 3 and any other index shows type 2; for example
     * (false, 1) gives type 2 with PdfViewPromptHandler. Nothing is shown when the fragment has no
     * activity.
     */
    class PrintResultHandler(private val fragment: PDFViewFragment) : (Boolean, Int) -> Unit {
        override fun invoke(canPrint: Boolean, promptIndex: Int) {
            when {
                canPrint -> {
                    fragment.copyAndPrint(fragment.currentFile)
                }

                promptIndex == 0 -> {
                    fragment.activity?.let { activity ->
                        PromptHelper.showInAppPrompt(
                            activity, "PDF_VIEW_FRAGMENT",
                            3,
                            PdfPreviewPromptHandler(fragment)
                        )
                    }
                }

                else -> {
                    fragment.activity?.let { activity ->
                        PromptHelper.showInAppPrompt(
                            activity, "PDF_VIEW_FRAGMENT",
                            2,
                            PdfViewPromptHandler(fragment)
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
