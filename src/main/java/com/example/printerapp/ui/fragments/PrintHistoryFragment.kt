/*
 * Shows the saved PDF files in a RecyclerView as a three-column grid or a one-column list, and
 * lets the user select files to delete or share. onViewCreated builds the binding from required
 * child views and attaches a HistoryAdapter. The adapter's three callbacks switch selection mode,
 * update the selected count and open a file in the PDF preview. An empty savedPdfs list starts a
 * background load, while a non-empty one fills the adapter at once. Selection mode exists only as
 * rlBottom being visible, which exitSelectionMode checks on every system back press.
 */
package com.example.printerapp.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.PrintFragment
import app.callbacks.PrintHistoryClickListener
import app.callbacks.deleteFileJob
import app.core.CallbackAdapter
import app.draw.AnalyticsLogger
import app.photos.SavedPdfFilesLoader
import app.ui.handlers.HistoryAdapter
import ads.AnalyticsTracker
import com.example.printerapp.databinding.PrintHistoryBinding
import com.example.printerapp.viewmodels.HistoryViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists saved PDF files from AnalyticsLogger.savedPdfs. Selection mode is tracked only through
 * rlBottom being visible, which both the adapter callbacks and exitSelectionMode rely on.
 */
class PrintHistoryFragment : PrintFragment(R.layout.fragment_print_history) {
    /**
     * Set in onViewCreated, and every use goes through ?., so any call made before the view exists
     * does nothing.
     */
    @JvmField var binding: PrintHistoryBinding? = null
    @JvmField val historyViewModel = activityViewModels<HistoryViewModel>()
    @JvmField var adapter: HistoryAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws NullPointerException with the missing resource's name, so a layout without one of
        // these ids fails when the view is created rather than on a later click.
        fun <T : View> requireChildView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        binding =
            PrintHistoryBinding(
                requireChildView(R.id.history_recyclerview),
                requireChildView(R.id.iv_back_arrow),
                requireChildView(R.id.iv_grid),
                requireChildView(R.id.iv_list),
                requireChildView<RelativeLayout>(R.id.rl_bottom).also {
                    // These views are not kept in the binding but must be present in the layout
                    requireChildView<RelativeLayout>(R.id.rl_toolbar)
                    requireChildView<RelativeLayout>(R.id.rl_top)
                },
                requireChildView(R.id.rl_view),
                requireChildView(R.id.tv_delete),
                requireChildView(R.id.tv_selection),
                requireChildView(R.id.tv_share),
                requireChildView(R.id.tv_total_prints),
                requireChildView(R.id.v_center),
            )

        // The observer is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed; historyLiveData's current value is itself the observed LiveData.
        dashboardViewModel?.historyLiveData?.value?.observe(
            viewLifecycleOwner, CallbackAdapter(this, DEFAULT_FLAG),
        )
        // Starts as a three-column grid, the same layout setLayoutMode gives for any viewType
        // other than 1.
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 3)

        adapter =
            HistoryAdapter(
                false,
                { isLongClick: Boolean ->
                    if (isLongClick) {
                        binding?.rlBottom?.visibility = View.VISIBLE
                        binding?.tvSelection?.visibility = View.VISIBLE
                        binding?.rlView?.visibility = View.GONE
                    } else {
                        binding?.tvTotalPrints?.text =
                            getString(
                                R.string.total_prints,
                                AnalyticsLogger.savedPdfs?.size,
                            )
                        binding?.rlBottom?.visibility = View.GONE
                        binding?.tvSelection?.visibility = View.GONE
                        binding?.rlView?.visibility = View.VISIBLE
                    }
                },
                { count: Int?, isSelectAll: Boolean? ->
                    binding?.tvTotalPrints?.text = getString(R.string.selected_item, count)
                    if (isSelectAll == true) binding?.tvSelection?.text = getString(R.string.unselect_all) else binding?.tvSelection?.text = getString(R.string.select_all)
                },
                { file: File? ->
                    AnalyticsLogger.logEvent(
                        this@PrintHistoryFragment,
                        "Print_History_Item_Click",
                    )
                    // The chosen file goes to the preview through dashboardViewModel.outputFile,
                    // and the bundle carries only the is_from_history flag.
                    dashboardViewModel?.outputFile = file
                    val bundle = Bundle()
                    bundle.putBoolean("is_from_history", true)
                    findNavController().navigate(R.id.navigation_pdf_preview, bundle)
                    // The interstitial is requested after navigation starts, so it appears over
                    // the preview screen.
                    AnalyticsTracker.getInstance().showInterstitialAd(
                        activity,
                        "PRINT_HISTORY_PAGE",
                        false,
                    )
                },
            )
        binding?.recyclerView?.adapter = adapter

        val historyList = AnalyticsLogger.savedPdfs
        // Only a non-null empty list starts a load; a null list takes the else branch, where items
        // is null and the adapter is left unchanged.
        if (historyList != null && historyList.size == 0) {
            val viewModel = dashboardViewModel
            if (viewModel != null) {
                val context = context
                // Runs in viewModelScope on the IO dispatcher, so the load is not cancelled when
                // this fragment's view is destroyed; context is read before the launch, and the
                // load is skipped if it is null.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    context?.let { SavedPdfFilesLoader(viewModel, it).load() }
                }
            }
        } else {
            binding?.tvTotalPrints?.text =
                getString(
                    R.string.total_prints,
                    AnalyticsLogger.savedPdfs?.size,
                )
            val items = AnalyticsLogger.savedPdfs
            if (items != null) {
                adapter?.items = items
                adapter?.notifyDataSetChanged()
            }
        }

        // Enabled from the start and tied to the view lifecycle, so every system back press while
        // this view exists goes through exitSelectionMode.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitSelectionMode()
                }
            },
        )

        // Each control gets its own listener, and the index from 0 to 5 picks which action that
        // listener runs.
        binding?.ivBackArrow?.setOnClickListener(PrintHistoryClickListener(this, 0))
        binding?.tvDelete?.setOnClickListener(PrintHistoryClickListener(this, 1))
        binding?.tvShare?.setOnClickListener(PrintHistoryClickListener(this, 2))
        binding?.ivList?.setOnClickListener(PrintHistoryClickListener(this, 3))
        binding?.ivGrid?.setOnClickListener(PrintHistoryClickListener(this, 4))
        binding?.tvSelection?.setOnClickListener(PrintHistoryClickListener(this, 5))
    }

    /**
     * Only true starts work, and false leaves the screen unchanged; the progress shown here is
     * hidden again by refreshUi.
     */
    fun deleteFile(isDelete: Boolean) {
        if (isDelete) {
            showLoading()
            // Runs on Main because deleteFileJob changes views and the adapter.
            lifecycleScope.launch(Dispatchers.Main) {
                deleteFileJob(this@PrintHistoryFragment)
            }
        }
    }

    /**
     * viewType 1 gives one column; any other value, such as 0, gives three. The adapter also
     * receives viewType so it can redraw its rows for the new mode.
     */
    fun setLayoutMode(viewType: Int) {
        if (viewType == 1) {
            binding?.recyclerView?.layoutManager =
                GridLayoutManager(context, 1)
        } else {
            binding?.recyclerView?.layoutManager =
                GridLayoutManager(context, 3)
        }
        if (adapter != null) {
            adapter?.viewType = viewType
            adapter?.notifyDataSetChanged()
        }
    }

    fun exitSelectionMode() {
        // rlBottom's visibility is the only selection-mode flag, set by the adapter's long-click
        // callback.
        if (binding?.rlBottom?.visibility == View.VISIBLE) {
            // If in Selection Mode -> Exit Selection Mode
            if (adapter != null) {
                // Clears isCheck on every item; adapter.items must be non-null here, or the !!
                // throws.
                for (i in 0..<adapter?.items?.size!!) {
                    adapter?.items?.get(i)?.isCheck = false
                }
                adapter?.selectedItems?.clear()
                adapter?.selectionMode = false
                adapter?.notifyDataSetChanged()
            }
            // Puts back the total count text that the selection callback replaced with
            // selected_item.
            binding?.tvTotalPrints?.text =
                getString(
                    R.string.total_prints,
                    AnalyticsLogger.savedPdfs?.size,
                )
            binding?.rlBottom?.visibility = View.GONE
            binding?.tvSelection?.visibility = View.GONE
            binding?.rlView?.visibility = View.VISIBLE
        } else {
            // Outside selection mode, back leaves this screen.
            findNavController().navigateUp()
        }
    }

    /** Hides the progress shown before a delete or share and redraws the rows. */
    fun refreshUi() {
        hideLoading()
        adapter?.notifyDataSetChanged()
    }

    /** The delete sheet's answer: true deletes the selected files. */
    class DeleteCallback(private val fragment: PrintHistoryFragment) : (Boolean) -> Unit {
        /**
         * Passes the sheet's answer straight to deleteFile, which ignores false.
         */
        override fun invoke(isDelete: Boolean) = fragment.deleteFile(isDelete)
    }

    companion object {
        /** The CallbackAdapter kind of this screen's list observer (any kind but the dashboard's 7). */
        const val DEFAULT_FLAG = 0
    }
}
