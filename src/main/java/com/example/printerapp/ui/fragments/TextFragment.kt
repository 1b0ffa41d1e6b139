/*
 * Lets the user type text in an edit text, converts it to a PDF and sends the result to the system
 * print service. The next and back-arrow buttons both use TextSaveClickListener, told apart only
 * by the numbers 0 and 1. convertToPdf turns the options builder made in onViewCreated into
 * PdfOptions and runs PdfConvertTask, which reports back through onPdfCreated. A successful PDF
 * goes to PrintHelper.printDocument, and checkPrintJobs polls that job on the main-thread handler
 * until onDestroy clears it.
 */
package com.example.printerapp.ui.fragments

import ads.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import bindings.FragmentTextBinding
import app.callbacks.PrintFragment
import app.callbacks.TextPrintJobPoller
import app.callbacks.TextSaveClickListener
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import listeners.PdfCreationListener
import java.io.File
import app.listeners.FinishCallback
import textpdf.PdfConvertTask
import textpdf.PdfEngine
import textpdf.PdfOptions
import app.print.PrintHelper

@Suppress("DEPRECATION")
class TextFragment : PrintFragment(R.layout.fragment_text), PdfCreationListener, FinishCallback {
	@JvmField var binding: FragmentTextBinding? = null

	/**
	 * Created in onViewCreated; a convertToPdf call made before then passes null options to the
	 * task.
	 */
	private var pdfOptionsBuilder: PdfOptions.Builder? = null
	private var selectedFile: File? = null
	var printJob: PrintJob? = null

	private var printManager: PrintManager? = null
	val handler: Handler = Handler(Looper.getMainLooper())

	override fun onPrintCompleted() {}

	override fun onPdfCreated(path: String?, success: Boolean) {
		// Runs before the context check, so it happens even after the page has been left.
		dismissActivity()
		// A PDF finished after the page was left has nothing to print or show with.
		if (context == null) return
		if (success) {
			selectedFile = File(path)
			printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager

			printJob = PrintHelper.printDocument(context, selectedFile, printManager, this)
		} else {
			Toast.makeText(context, getString(R.string.cant_print_this_file), Toast.LENGTH_LONG).show()
		}
	}

	override fun checkPrintJobs() {
		// The job list is read when the poll is queued, 2000 ms before the poller runs.
		handler.postDelayed(TextPrintJobPoller(this, printManager?.printJobs), 2000L)
	}

	fun convertToPdf(file: File) {
		val builder = pdfOptionsBuilder
		val options: PdfOptions? = if (builder != null) {
			// The name and size are written back into the builder, which therefore keeps the last
			// run's "New_" plus milliseconds name.
			builder.name = "New_" + System.currentTimeMillis()
			builder.size = "A4"
			// The file is passed as a file Uri, while orientation, scale and margin come from the
			// builder as it was created.
			PdfOptions(builder.name, builder.size, Uri.fromFile(file), builder.orientation, builder.scale, builder.margin)
		} else {
			null
		}
		// Built with the current activity, which is null once the fragment is detached.
		val engine = PdfEngine(activity)
		PdfConvertTask(engine, options, this).execute()
	}

	// Binds the layout's views, failing with the id of the first one that is missing.
	private fun bindViews(view: View): FragmentTextBinding {
		// missingId follows each lookup, so the exception names the first absent view; rl_toolbar
		// is only checked. The root is cast to RelativeLayout, which throws ClassCastException for
		// any other root type.
		var missingId = R.id.ads_container
		run {
			val adsContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run
			missingId = R.id.edit_text
			val editText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
			missingId = R.id.iv_back_arrow
			val ivBackArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
			missingId = R.id.rl_toolbar
			ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
			missingId = R.id.tv_next
			val tvNext = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
			return FragmentTextBinding(view as RelativeLayout, adsContainer, editText, ivBackArrow, tvNext)
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onDestroy() {
		super.onDestroy()
		// A fragment that is gone stops polling its print job; a late failure has no screen to
		// tell.
		handler.removeCallbacksAndMessages(null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = bindViews(view)
		pdfOptionsBuilder = PdfOptions.Builder(activity)

		// Next and the back arrow share one listener type and differ only in the number passed.
		binding?.tvNext?.setOnClickListener(TextSaveClickListener(this, 0))

		binding?.ivBackArrow?.setOnClickListener(TextSaveClickListener(this, 1))

		activity?.apply {
			onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
				// System back navigates up directly and never reaches TextSaveClickListener,
				// unlike the back arrow.
				override fun handleOnBackPressed() {
					findNavController().navigateUp()
				}
			})
		}

		// A new banner view is added to the container each time the view is created.
		binding?.adsContainer?.addView(AnalyticsTracker.getInstance().getBannerView(activity, "TEXT_FRAGMENT"))
	}

}
