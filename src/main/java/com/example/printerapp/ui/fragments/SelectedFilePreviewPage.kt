/*
 * Shows the image paths held in the shared gallery view model as a preview list, then prints them
 * as one PDF. The print button passes through PromptHelper.checkFreeOrNot. A success calls
 * generatePdf, which fills printOptions from this page's fields and runs PdfCreateTask into
 * filesDir/DocFiles. The task reports back through onPdfCreated, which sends the file to
 * PrintHelper.printDocument with the system PrintManager. checkPrintJobs queues a PrintJobPoller
 * on the main-thread handler, and onDestroy drops whatever is still queued. onViewCreated must run
 * before generatePdf, because printOptions is created there and every option write goes through ?.
 */
package com.example.printerapp.ui.fragments

import app.ui.handlers.FilePreviewAdapter
import android.annotation.SuppressLint
import android.content.Context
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.PreviewClickListener
import app.callbacks.PrintFragment
import app.callbacks.PrintJobPoller
import com.example.printerapp.viewmodels.GalleryViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import listeners.PdfCreationListener
import databinding.FragmentSelectedFilePreviewBinding
import java.io.File
import pdf.PdfCreateTask
import pdf.PrintOptions
import pdf.options.AspectRatio
import app.listeners.FinishCallback
import app.print.PrintHelper
import app.print.PromptHelper

class SelectedFilePreviewPage : PrintFragment(R.layout.fragment_selected_file_preview), PdfCreationListener,
  FinishCallback {

	companion object {
		const val defaultPosition: Int = 0
	}

	/**
	 * Set in onViewCreated and cleared in onDestroyView, so view access through ?. does nothing
	 * while no view exists.
	 */
	private var binding: FragmentSelectedFilePreviewBinding? = null
	val viewModel: GalleryViewModel by activityViewModels()

	private var pageAdapter: FilePreviewAdapter? = null
	var printOptions: PrintOptions? = null
	var pageNumberStyle: String? = null
	/**
	 * Reset to -1 on each view creation and copied into printOptions on every print.
	 */
	var selectedIndex: Int = -1
	var selectedFile: File? = null
	var printJob: PrintJob? = null
	var printManager: PrintManager? = null
	/**
	 * Both checkPrintJobs and onDestroy use this one handler, so removing its messages cancels
	 * every pending poll.
	 */
	val handler: Handler = Handler(Looper.getMainLooper())

	/**
	 * Read from arguments once, on first access; a missing bundle or key gives false.
	 */
	@JvmField val fromGallery = lazy { arguments?.getBoolean("is_from_gallery") ?: false }

	override fun onPrintCompleted() {}

	/** true builds the PDF; false shows in-app prompt 3 when the code is 0 and prompt 2 otherwise. */
	class PrintResultHandler(private val page: SelectedFilePreviewPage) : (Boolean, Int) -> Unit {
		/**
		 * The activity check comes before the code checks, so a page with no activity drops a
		 * failed result without any prompt. The print button's lambda in onViewCreated follows the
		 * same branches.
		 */
		override fun invoke(success: Boolean, code: Int) {
			val activity = page.activity
			when {
				success -> page.generatePdf()
				activity == null -> {}
				code == 0 -> PromptHelper.showInAppPrompt(activity, "SELECT_FILE_PREVIEW_ACTIVITY", 3, PreviewPromptClickHandler(page))
				else -> PromptHelper.showInAppPrompt(activity, "SELECT_FILE_PREVIEW_ACTIVITY", 2, PreviewPromptQuietClickHandler(page))
			}
		}
	}

	/** The view-type sheet's choice: 1 is the one-column list, 0 the three-column grid. */
	class ViewTypeCallback(private val page: SelectedFilePreviewPage) : (Int) -> Unit {
		override fun invoke(viewType: Int) = page.changeViewType(viewType)
	}

	override fun onPdfCreated(path: String?, success: Boolean) {
		// Runs before the context check, so it happens even when the page has already been left.
		dismissActivity()
		// A PDF finished after the page was left has nothing to print or show with.
		if (context == null) return
		if (success) {

			selectedFile = File(path)
			printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager

			// The page passes itself as the FinishCallback, and the returned job is kept in
			// printJob.
			printJob = PrintHelper.printDocument(context, selectedFile, printManager, this)

		} else {
			Toast.makeText(context, getString(R.string.cant_print_this_file), Toast.LENGTH_LONG).show()
		}
	}

	override fun checkPrintJobs() {
		// The job list is read now, when the poll is queued, not when the poller runs 2000 ms
		// later; with no printManager yet it is null.
		handler.postDelayed(PrintJobPoller(this, printManager?.printJobs), 2000L)
	}

	/**
	 * Options are refreshed from the view model on every print, so the current image paths and
	 * page style are used, not the ones from view creation.
	 */
	fun generatePdf() {
		refreshActivity()
		printOptions?.images = viewModel.imagePaths
		// Paper size is forced to A4 here, whatever was set before.
		printOptions?.paperSize = "A4"
		// The aspect mode lives on AspectRatio, not on these options, so it is copied in at print
		// time.
		printOptions?.aspectRatio = AspectRatio.mode
		printOptions?.pageNumberStyle = pageNumberStyle
		printOptions?.watermark = null
		printOptions?.selectedIndex = selectedIndex
		// Each run gets a new name, "New_" followed by the current time in milliseconds.
		printOptions?.fileName = "New_" + System.currentTimeMillis()
		// Requires an attached fragment; context!! throws otherwise.
		val dir = File(context!!.filesDir, "DocFiles")
		if (!dir.exists()) {
			// A failed mkdir is only logged, and the task still runs with this path.
			if (!dir.mkdir()) {
				Log.e("Error", "Directory could not be created")
			}
		}
		// The task receives the directory with a trailing "/".
		val path: String = dir.absolutePath + "/"
		PdfCreateTask(printOptions, path, this).execute()
	}

	// Closes the preview once the adapter reports no pages left.
	private fun updateUi(itemCount: Int?) {
		// A null count does not close the page; only an exact 0 does.
		if (itemCount == 0) findNavController().navigateUp()
	}

	@SuppressLint("NotifyDataSetChanged")
	private fun changeViewType(viewType: Int) {
		// Any value other than 1 gives the three-column grid.
		if (viewType == 1) {
			binding?.recyclerview?.layoutManager = GridLayoutManager(context, 1)
		} else {
			binding?.recyclerview?.layoutManager = GridLayoutManager(context, 3)
		}
		pageAdapter?.let {
			// The mode is set before the full refresh, so every row that is bound again uses the
			// new layout.
			it.layoutMode = viewType
			it.notifyDataSetChanged()
		}
	}

	// Binds the layout's views, failing with the id of the first one that is missing.
	private fun bindViews(view: View): FragmentSelectedFilePreviewBinding {
		// missingId always holds the id being looked up, so an early return@run leaves it on the
		// view that failed. For example, a missing recyclerview names R.id.recyclerview in the
		// exception. The two RelativeLayouts are only checked and are not kept.
		var missingId = R.id.iv_back_arrow
		run {
			val ivBackArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
			missingId = R.id.ll_print
			val llPrint = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
			missingId = R.id.recyclerview
			val recyclerview = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
			missingId = R.id.rl_bottom
			ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
			missingId = R.id.rl_toolbar
			ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
			missingId = R.id.tv_view_type
			val tvViewType = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
			return FragmentSelectedFilePreviewBinding(ivBackArrow, llPrint, recyclerview, tvViewType)
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onDestroy() {
		super.onDestroy()
		// A fragment that is gone stops polling its print job; a late failure has no screen to
		// tell.
		handler.removeCallbacksAndMessages(null)
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Throws before any other state is set if the layout lacks a required view.
		val viewBinding = bindViews(view)
		binding = viewBinding
		// These defaults are reset on every view creation, so coming back to the page discards
		// earlier option changes.
		printOptions = PrintOptions()
		printOptions?.orientation = 0
		printOptions?.scale = "30"
		printOptions?.paperSize = "A4"
		printOptions?.fitToPage = false
		AspectRatio.mode = "maintain_aspect_ratio"
		printOptions?.marginTop = 0
		printOptions?.marginBottom = 0
		printOptions?.marginLeft = 0
		printOptions?.marginRight = 0
		pageNumberStyle = "pg_num_style_page_x_of_n"
		selectedIndex = -1
		viewBinding.recyclerview.layoutManager = GridLayoutManager(context, 1)
		// The adapter reports its item count through updateUi, so removing the last page closes
		// the preview.
		pageAdapter = FilePreviewAdapter(::updateUi)
		binding?.recyclerview?.adapter = pageAdapter
		binding?.llPrint?.setOnClickListener {
			PromptHelper.checkFreeOrNot(requireContext()) { success: Boolean, code: Int ->

				if (success) {
					generatePdf()
				} else if (code == 0) {
					activity?.let {
						PromptHelper.showInAppPrompt(it, "SELECT_FILE_PREVIEW_ACTIVITY", 3, PreviewPromptClickHandler(this@SelectedFilePreviewPage))
					}
				} else {
					activity?.let {
						PromptHelper.showInAppPrompt(it, "SELECT_FILE_PREVIEW_ACTIVITY", 2, PreviewPromptQuietClickHandler(this@SelectedFilePreviewPage))
					}
				}
			}
		}

		binding?.ivBackArrow?.setOnClickListener {
			findNavController().navigateUp()
		}

		activity?.apply {
			// The callback is tied to viewLifecycleOwner, so it is removed when the view is
			// destroyed.
			onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					findNavController().navigateUp()
				}
			})
		}

		binding?.tvViewType?.setOnClickListener(PreviewClickListener(this, 2))
		// The same image paths later become the PDF's images.
		pageAdapter?.files = viewModel.imagePaths
		// A full refresh follows because the whole list is replaced.
		pageAdapter?.notifyDataSetChanged()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
}
