/*
 * A plain LinearLayout, built from an Activity, that holds one loaded banner view.
 */
package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class BannerContainer extends LinearLayout {
   public BannerContainer(Activity app) {
      super(app);
      LayoutInflater.from(app);
   }
}
