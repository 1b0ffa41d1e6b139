/*
 * Shows a gallery screen built on a ViewPager2 with a HomePagerAdapter. onCreateView inflates the
 * layout itself, keeps the pager and back arrow, and sends both arrow clicks and system back
 * presses to handleBackClick. That method clears any selection first and navigates up only when
 * nothing is selected. onViewCreated then only checks that the expected views exist, and
 * onDestroyView drops the stored references so the next view gets new ones.
 */
package com.example.printerapp.ui.fragments

import app.ui.handlers.HomePagerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.PrintFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import viewutils.ViewLookup

/**
 * Passes 0 as the layout because onCreateView inflates fragment_gallery itself.
 */
class GalleryFragment : PrintFragment(0) {

    private var viewPager: ViewPager2? = null
    private var backArrow: ImageView? = null

    private var galleryAdapter: HomePagerAdapter? = null

    /**
     * With 3 items selected, the first back press clears the selection and stays; the next one,
     * with 0 selected, navigates up.
     */
    fun handleBackClick() {
        // Null when there is no adapter; then the fragment stays
        val allowBack = galleryAdapter?.let { adapter ->
            val source = adapter.dataSource
            Log.d("GalleryAdapter", "handleBackClick A13 : " + source)
            Log.d("TAG", "onBackClick: >>22" + source.selectedCount)
            if (source.selectedCount > 0) {
                source.clearSelection()
                false
            } else {
                true
            }
        }
        Log.d("TAG", "onBackClick: >>00" + allowBack )
        // allowBack is a nullable Boolean, so comparing with true makes a null result keep the
        // fragment open.
        if (allowBack == true) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        backArrow = view.findViewById(R.id.iv_back_arrow)
        viewPager = view.findViewById(R.id.gallery_viewpager)

        // Built from the host activity; with no activity the adapter stays null and back presses
        // never navigate.
        galleryAdapter = activity?.let {
            HomePagerAdapter(it)
        }
        viewPager?.adapter = galleryAdapter
        // Every override only calls super, so page changes have no effect here.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        backArrow?.setOnClickListener {
            handleBackClick()
        }
        // Tied to viewLifecycleOwner, so it is removed with this view; while it exists it takes
        // every back press and sends it to handleBackClick.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackClick()
            }
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager, back arrow and adapter belong to the destroyed view; onCreateView makes new ones.
        viewPager = null
        backArrow = null
        galleryAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check that the layout has its views; the first one that is missing is an error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // Presence checks only; the pager and back arrow were already stored in onCreateView.
        ViewLookup.findChildViewById(R.id.gallery_viewpager, view) as ViewPager2? ?: missingView(R.id.gallery_viewpager)
        ViewLookup.findChildViewById(R.id.iv_back_arrow, view) as AppCompatImageView? ?: missingView(R.id.iv_back_arrow)
        ViewLookup.findChildViewById(R.id.rl_toolbar, view) as RelativeLayout? ?: missingView(R.id.rl_toolbar)
        // Throws ClassCastException unless the root view is a LinearLayout.
        view as LinearLayout
    }
}
