/*
 * A four-page onboarding screen: a ViewPager2 with a tab indicator, per-page titles, a banner ad
 * and continue, skip and back controls. The shared preference "isSkipPermission" is set when the
 * user leaves by back or by completing the tutorial. It decides whether later visits show the back
 * arrow or the skip button. Back finishes with result 499 and completeTutorial with 399, so the
 * caller can tell the two exits apart. The view binding is built by hand from findViewById lookups
 * in onCreate.
 */
package com.example.printerapp.ui.activities

import app.ui.handlers.TutorialAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import common.TutorialClickListener
import databinding.ActivityTutorialLayoutBinding
import app.color.DispatchAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import ads.AnalyticsTracker
import prefs.PreferenceHolder

class TutorialActivity : BaseActivity() {

    private lateinit var binding: ActivityTutorialLayoutBinding
    /**
     * Stays null until onCreate assigns it; if it is still null, the exits skip the preference
     * write.
     */
    private var preferences: PreferenceHolder? = null


    /**
     * Marks the tutorial as seen and then finishes through super with result 499. commit() writes
     * synchronously.
     */
    override fun onBackPressed() {
        val preferences = preferences
        if (preferences != null && !preferences.sharedPreferences.getBoolean("isSkipPermission", false)) {
            preferences.editor.putBoolean("isSkipPermission", true).commit()
        }
        setResult(499, intent)
        super.onBackPressed()
    }

    /**
     * Updated on every page change from onPageSelected.
     */
    private var currentPage = INITIAL_PAGE_INDEX
    private val emptyCallBack = object : ViewPager2.OnPageChangeCallback() {
    }

    companion object {
        /**
         * Private in the companion and declared as a TutorialActivity extension, so it writes this
         * activity's title and subtitle views directly.
         */
        private fun TutorialActivity.setTitles(title: String, subTitle: String) {
            binding.apply {
                this.title.text = title
                this.subTitle.text = subTitle
            }
        }

        const val INITIAL_PAGE_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout extends under the status bar, and light-status-bar mode draws dark status
        // icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Inflated without a parent. Three of the views below are looked up only so that their
        // absence fails fast; they are not kept.
        val bindingObject = layoutInflater.inflate(R.layout.activity_tutorial_layout, null, false)

        // Every view of the layout must be present; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T = bindingObject.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindingObject.resources.getResourceName(id)
            )

        val adsBanner = requireView<LinearLayout>(R.id.adsbanner)
        requireView<LinearLayout>(R.id.adsholder)
        val infoTabLayout = requireView<TabLayout>(R.id.info_tab_layout)
        val backArrow = requireView<AppCompatImageView>(R.id.iv_back_arrow)
        requireView<LinearLayout>(R.id.ll_bottom)
        requireView<RelativeLayout>(R.id.rl_toolbar)
        val continueButton = requireView<TextView>(R.id.tv_continue)
        val skipButton = requireView<TextView>(R.id.tv_skip)
        val subTitle = requireView<TextView>(R.id.tv_sub_title)
        val title = requireView<TextView>(R.id.tv_title)
        val viewPager = requireView<ViewPager2>(R.id.view_pager)

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = ActivityTutorialLayoutBinding(
            bindingObject as RelativeLayout,
            adsBanner,
            infoTabLayout,
            backArrow,
            continueButton,
            skipButton,
            subTitle,
            title,
            viewPager,
            )

       val view = binding.root

        setContentView(view)
        val preferenceHolder = PreferenceHolder(this)
        preferences = preferenceHolder

        // A first visit (flag false) offers skip; after the flag is set, a back arrow replaces it.
        if (preferenceHolder.sharedPreferences.getBoolean("isSkipPermission", false)) {
            binding.backArrow.visibility = View.VISIBLE
            binding.skipButton.visibility = View.GONE
        } else {
            binding.backArrow.visibility = View.GONE
            binding.skipButton.visibility = View.VISIBLE
        }

        // Fetches a banner view for this placement key and adds it to the banner container.
        val adView = AnalyticsTracker.getAdsHelper().getBannerView(this, "PRINT_TUTORIAL")
        binding.adsBanner.addView(adView)

        val viewPagerAdapter = TutorialAdapter()
        binding.viewPager?.adapter = viewPagerAdapter
        binding.viewPager?.orientation =
            ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    // Page 3 is the last page. For example, landing on 3 shows "done" with the
                    // fourth heading, and swiping back to 2 restores "continue" with the third
                    // heading. Positions outside 0–3 leave the previous titles in place.
                    if (position == 3)
                        binding.continueButton.text = getString(R.string.done)
                    else
                        binding.continueButton.text = getString(R.string.continue_txt)
                    when (position) {
                        INITIAL_PAGE_INDEX -> setTitles(
                            getString(R.string.tutorial_info1_heading),
                            getString(R.string.tutorial_info1_subheading)
                        )
                        1 -> setTitles(
                            getString(R.string.tutorial_info2_heading),
                            getString(R.string.tutorial_info2_subheading)
                        )
                        2 -> setTitles(
                            getString(R.string.tutorial_info3_heading),
                            getString(R.string.tutorial_info3_subheading)
                        )
                        3 -> setTitles(
                            getString(R.string.tutorial_info4_heading),
                            getString(R.string.tutorial_info4_subheading)
                        )
                    }

                }
            })

        // The TabLayoutMediator builds one tab per pager page using this strategy. Attaching after
        // the adapter is set matters, because attach throws IllegalStateException when the pager
        // has no adapter.
        val strategy = DispatchAdapter(20)
        val tabLayoutMediator =
            TabLayoutMediator(
                binding.infoTabLayout,
                binding.viewPager,
                strategy
            )
        tabLayoutMediator.attach()



        // The three controls share one listener class, and the integer argument tells it which
        // control was clicked.
        binding.continueButton.setOnClickListener(TutorialClickListener(this, 0))
        binding.skipButton.setOnClickListener(TutorialClickListener(this, 1))
        binding.backArrow.setOnClickListener(TutorialClickListener(this, 2))

     }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(emptyCallBack)

    }

    /**
     * Performs the same preference update as a back press, but ends with result 399 through
     * finish().
     */
    fun completeTutorial() {
        val preferences = preferences
        if (preferences != null && !preferences.sharedPreferences.getBoolean("isSkipPermission", false)) {
            preferences.editor.putBoolean("isSkipPermission", true).commit()
        }
        setResult(399, intent)
        finish()
    }
}
