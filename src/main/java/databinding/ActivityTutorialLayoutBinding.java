/*
 * Keeps final references to the tutorial screen's views, passed once to the constructor;
 * TutorialClickListener finds the pager by id instead of through this binding.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** View binding of activity_tutorial_layout. */
public final class ActivityTutorialLayoutBinding {
    public final RelativeLayout root;
    public final LinearLayout adsBanner;
    public final TabLayout infoTabLayout;
    public final AppCompatImageView backArrow;
    /**
     * These four TextViews share a type, so only the constructor's argument order decides which is
     * the continue button, skip button, subtitle or title; a swap still compiles.
     */
    public final TextView continueButton, skipButton, subTitle, title;
    public final ViewPager2 viewPager;

    public ActivityTutorialLayoutBinding(RelativeLayout root, LinearLayout adsBanner, TabLayout infoTabLayout,
                                         AppCompatImageView backArrow, TextView continueButton, TextView skipButton,
                                         TextView subTitle, TextView title, ViewPager2 viewPager) {
        this.root = root;
        this.adsBanner = adsBanner;
        this.infoTabLayout = infoTabLayout;
        this.backArrow = backArrow;
        this.continueButton = continueButton;
        this.skipButton = skipButton;
        this.subTitle = subTitle;
        this.title = title;
        this.viewPager = viewPager;
    }
}
