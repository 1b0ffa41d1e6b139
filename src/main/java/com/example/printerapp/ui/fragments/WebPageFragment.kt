/*
 * Hosts a WebView browser page with back, capture and next buttons and up to three thumbnails from
 * imagePaths. onViewCreated configures the WebView, wires the buttons to WebPageClickListener with
 * integer codes and routes system back presses to onBackClick. onBackClick clears the shared list
 * and temp directory in the background and navigates up without waiting.
 */
package com.example.printerapp.ui.fragments

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks.PrintFragment
import app.callbacks.WebPageClickListener
import app.print.FileUtils
import coil.load
import com.example.printerapp.viewmodels.GalleryViewModel
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import layouts.FragmentWebpageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class WebPageFragment : PrintFragment(R.layout.fragment_webpage) {
    /**
     * Scoped to the activity, so it is shared with that activity's other fragments.
     */
    val viewModel: GalleryViewModel by activityViewModels()
    /**
     * Null until onViewCreated binds it; all uses are safe calls, so they do nothing while it is
     * null.
     */
    @JvmField var binding: FragmentWebpageBinding? = null
    @JvmField val imagePaths = arrayListOf<String>()

    /**
     * Returning false lets the WebView load each link itself rather than handing it to another
     * app; the request overload serves Lollipop and later.
     */
    class NoOverrideWebViewClient : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            // returns whether the URL loading was overridden or not
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebpageBinding.bind(view)
        binding?.apply {
            webView.loadUrl("https://www.google.com")
            webView.settings.javaScriptEnabled = true
            webView.settings.builtInZoomControls = true
            webView.settings.domStorageEnabled = true // Enable DOM storage
            webView.settings.displayZoomControls = false // Disable zoom controls
            webView.settings.userAgentString = getString(R.string.user_agent_string)
            webView.webViewClient = NoOverrideWebViewClient()


            // Codes passed to the listener: 2 for the back arrow, 0 for capture, 1 for next.
            ivBackArrow.setOnClickListener(WebPageClickListener(this@WebPageFragment, 2))
            tvCapture.setOnClickListener(WebPageClickListener(this@WebPageFragment, 0))
            tvNext.setOnClickListener(WebPageClickListener(this@WebPageFragment, 1))

        }

        // Enabled from the start; tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    fun onBackClick() {
        Log.d("WebPageFragment", "onBackClick A13 : 0000")

        // Not awaited, so navigateUp below runs while clearing and deletion may still be in
        // progress.
        lifecycleScope.launch(Dispatchers.IO) {
            GalleryViewModel.setSharedList(null)
            FileUtils.deleteRecursively(context, FileUtils.getTempDirectory(context))
        }
        Log.d("WebPageFragment", "onBackClick A13 : 1111")


        findNavController().navigateUp()

        Log.d("WebPageFragment", "onBackClick A13 : 222222")
    }

    /**
     * currentIndex counts entries of imagePaths to show, with at most the newest three: 5 shows
     * entries 2, 3 and 4. Zero or less matches no branch and leaves the views unchanged; a value
     * above the list size throws IndexOutOfBoundsException.
     */
    fun updateImagePreviews(currentIndex: Int) {
        when {
            currentIndex == 1 -> {
                binding?.ivImage1?.visibility = View.VISIBLE
                binding?.ivImage2?.visibility = View.GONE
                binding?.ivImage3?.visibility = View.GONE
                binding?.ivImage1?.load(File(imagePaths[0]))
            }

            currentIndex == 2 -> {
                binding?.ivImage1?.visibility = View.VISIBLE
                binding?.ivImage2?.visibility = View.VISIBLE
                binding?.ivImage3?.visibility = View.GONE
                binding?.ivImage1?.load(File(imagePaths[0]))
                binding?.ivImage2?.load(File(imagePaths[1]))
            }

            currentIndex > 2 -> {
                binding?.ivImage1?.visibility = View.VISIBLE
                binding?.ivImage2?.visibility = View.VISIBLE
                binding?.ivImage3?.visibility = View.VISIBLE
                binding?.ivImage1?.load(File(imagePaths[currentIndex - 3]))
                binding?.ivImage2?.load(File(imagePaths[currentIndex - 2]))
                binding?.ivImage3?.load(File(imagePaths[currentIndex - 1]))
            }
        }
    }
}
