/*
 * A LinearLayout with centre gravity, so a banner smaller than the layout sits in the middle.
 */
package views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/** Holds a banner, centred. */
public final class AdContainerLayout extends LinearLayout {
    public AdContainerLayout(Context context, Activity activity) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
