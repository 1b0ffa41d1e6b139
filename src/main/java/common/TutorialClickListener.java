/*
 * Routes all three tutorial buttons through one listener class, choosing the action by the kind
 * fixed at construction.
 */
package common;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.printerapp.ui.activities.TutorialActivity;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

/** The tutorial's buttons: 0 Continue (next page, done on the last), 1 Skip, 2 the back arrow. */
public final class TutorialClickListener implements View.OnClickListener {
    public final TutorialActivity activity;
    public final int kind;

    public TutorialClickListener(TutorialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewPager2 pager = activity.findViewById(R.id.view_pager);
                // For a three-page pager on page 2, next is 3, which is not below 3, so the
                // tutorial completes; a pager with no adapter also completes.
                int next = pager.getCurrentItem() + 1;
                if (pager.getAdapter() != null && next < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(next);
                } else {
                    activity.completeTutorial();
                }
                break;
            }
            case 1:
                activity.completeTutorial();
                break;
            // Any kind other than 0 or 1 acts as back.
            default:
                activity.onBackPressed();
                break;
        }
    }
}
