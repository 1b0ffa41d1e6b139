/*
 * Feeds a ViewPager2 a single page, which is the image picker fragment.
 */
package app.ui.handlers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ImagePickerFragment

class HomePagerAdapter(fragmentActivity : FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The fragment is created once with the adapter and returned for every createFragment call.
     */
    val dataSource = ImagePickerFragment()

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position : Int): Fragment {
        return dataSource
    }
}
