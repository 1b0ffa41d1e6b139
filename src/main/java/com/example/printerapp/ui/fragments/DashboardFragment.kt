/*
 * Builds the dashboard screen. onViewCreated looks up each required view, throws a
 * NullPointerException naming the first one that is missing, and wraps the found views in a
 * FragmentDashboardBinding. It then observes history data from dashboardViewModel, starts loading
 * PDF lists on an IO coroutine, and shows or hides the pro label from LaunchHelper. It also wires
 * indexed click listeners, sends back presses to MainActivity, and fills a horizontal options list
 * with five PrintingOptions. The binding is cleared in onDestroyView, so the binding?. calls only
 * take effect between view creation and view destruction.
 */
package com.example.printerapp.ui.fragments

import app.ui.handlers.HistoryAdapter
import app.ui.handlers.PrintOptionAdapter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DashboardClickListener
import app.callbacks.DashboardOptionHandler
import app.callbacks.PrintFragment
import app.core.CallbackAdapter
import bindings.FragmentDashboardBinding
import com.example.printerapp.ui.activities.MainActivity
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import app.config.LaunchHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.print.PrintingOptions
import viewutils.ViewLookup

class DashboardFragment : PrintFragment(R.layout.fragment_dashboard) {
    /**
     * Built once every required view is found in onViewCreated and set to null in onDestroyView.
     */
    @JvmField
    var binding: FragmentDashboardBinding? = null
    /**
     * Replaced with a fresh list in each onViewCreated, so a recreated view does not append the
     * five options a second time.
     */
    private var printingOptions: ArrayList<PrintingOptions>? = null
    @JvmField
    var historyAdapter: HistoryAdapter? = null
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("TAG", "saveScannedImageTempFile: >> dash")
        // Drops the binding so the fragment, which can outlive its view, holds no references to
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the layout's views; the first one that is missing is an error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val ivNavHamburger = ViewLookup.findChildViewById(R.id.iv_nav_hamburger, view) as AppCompatImageView?
            ?: missingView(R.id.iv_nav_hamburger)
        val llDashHistoryLayout = ViewLookup.findChildViewById(R.id.ll_dash_history_layout, view) as LinearLayout?
            ?: missingView(R.id.ll_dash_history_layout)
        val llNoHistory = ViewLookup.findChildViewById(R.id.ll_no_history, view) as LinearLayout?
            ?: missingView(R.id.ll_no_history)
        // These three views are only checked for presence; none of them is kept in the binding.
        ViewLookup.findChildViewById(R.id.progress, view) as ProgressBar? ?: missingView(R.id.progress)
        ViewLookup.findChildViewById(R.id.rl_toolbar, view) as RelativeLayout? ?: missingView(R.id.rl_toolbar)
        ViewLookup.findChildViewById(R.id.rl_top, view) as RelativeLayout? ?: missingView(R.id.rl_top)
        val rvOptions = ViewLookup.findChildViewById(R.id.rv_options, view) as RecyclerView?
            ?: missingView(R.id.rv_options)
        val rvPrintHistory = ViewLookup.findChildViewById(R.id.rv_print_history, view) as RecyclerView?
            ?: missingView(R.id.rv_print_history)
        val tvGallery = ViewLookup.findChildViewById(R.id.tv_gallery, view) as TextView?
            ?: missingView(R.id.tv_gallery)
        val tvPro = ViewLookup.findChildViewById(R.id.tv_pro, view) as TextView?
            ?: missingView(R.id.tv_pro)
        val tvScan = ViewLookup.findChildViewById(R.id.tv_scan, view) as TextView?
            ?: missingView(R.id.tv_scan)
        val tvTotalPrints = ViewLookup.findChildViewById(R.id.tv_total_prints, view) as TextView?
            ?: missingView(R.id.tv_total_prints)
        val tvViewAll = ViewLookup.findChildViewById(R.id.tv_view_all, view) as TextView?
            ?: missingView(R.id.tv_view_all)
        val v1Center = ViewLookup.findChildViewById(R.id.v1_center, view)
            ?: missingView(R.id.v1_center)
        val vCenter = ViewLookup.findChildViewById(R.id.v_center, view)
            ?: missingView(R.id.v_center)
        // Throws ClassCastException unless the root view is a LinearLayout; the result of the cast
        // is not used.
        view as LinearLayout
        binding = FragmentDashboardBinding(
            ivNavHamburger, llDashHistoryLayout, llNoHistory, rvOptions, rvPrintHistory,
            tvGallery, tvPro, tvScan, tvTotalPrints, tvViewAll, v1Center, vCenter
        )
        val viewModel = dashboardViewModel
        // observe runs only if dashboardViewModel, historyLiveData and its current value are all
        // non-null, and the value read now is the one observed; the observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel?.historyLiveData?.value?.observe(viewLifecycleOwner, CallbackAdapter(this, 7))
        val pdfViewModel = dashboardViewModel
        if (pdfViewModel != null) {
            // Read before the launch and passed on as is, so it is null if the fragment has no
            // context at this point.
            val currentContext = context
            // Runs on Dispatchers.IO in viewModelScope, so the load follows the view model's
            // lifetime rather than the view's.
            pdfViewModel.viewModelScope.launch(Dispatchers.IO) {
                pdfViewModel.getLoadedPdfLists(currentContext)
            }
        }
        // The pro label shows only when the flag equals "1"; null or any other value hides it.
        if (LaunchHelper.proVisibilityFlag != null && LaunchHelper.proVisibilityFlag == "1") {
            binding?.tvPro?.visibility = View.VISIBLE
        } else {
            binding?.tvPro?.visibility = View.GONE
        }
        // Each listener gets this fragment and an index that selects its action: 0 hamburger, 1
        // scan, 2 gallery, 3 pro, and 4 for view all below.
        binding?.ivNavHamburger?.setOnClickListener(DashboardClickListener(this, 0))
        binding?.tvScan?.setOnClickListener(DashboardClickListener(this, 1))
        binding?.tvGallery?.setOnClickListener(DashboardClickListener(this, 2))
        binding?.tvPro?.setOnClickListener(DashboardClickListener(this, 3))

        // Enabled from the start and tied to viewLifecycleOwner, so it takes back presses while
        // this view exists; the cast throws ClassCastException if the host activity is not a
        // MainActivity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as MainActivity?)?.handleBackPressed()
            }
        })

        binding?.tvViewAll?.setOnClickListener(DashboardClickListener(this, 4))

        // Options appear in this order: PDF, webpage, text, mail, drive.
        printingOptions = ArrayList()
        printingOptions?.add(PrintingOptions(getString(R.string.pdf), R.drawable.ic_dash_pdf_icon))
        printingOptions?.add(PrintingOptions(getString(R.string.webpage), R.drawable.ic_dash_web_icon))
        printingOptions?.add(PrintingOptions(getString(R.string.text), R.drawable.ic_dash_text_icon))
        printingOptions?.add(PrintingOptions(getString(R.string.mail), R.drawable.ic_dash_mail_icon))
        printingOptions?.add(PrintingOptions(getString(R.string.drive), R.drawable.ic_dash_drive_icon))

        // An anonymous LinearLayoutManager subclass with no overrides, switched to horizontal
        // scrolling.
        binding?.rvOptions?.layoutManager = object : LinearLayoutManager(requireContext()) {
        }.apply { orientation = RecyclerView.HORIZONTAL }

        binding?.rvOptions?.setHasFixedSize(true)// The RecyclerView's size doesn't change with its adapter's content
        // A cache of 10 off-screen item views exceeds the five options, so scrolled-away items can
        // be kept rather than rebound.
        binding?.rvOptions?.setItemViewCacheSize(10)
        // The adapter is null when there is no context; printingOptions!! holds because the list
        // was just assigned.
        binding?.rvOptions?.adapter = context?.let {
            PrintOptionAdapter(it, printingOptions!!, DashboardOptionHandler(this))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
