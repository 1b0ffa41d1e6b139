/*
 * With direct set, openRate goes straight to AppUtils.handleShowClick and returns before any view
 * is built; otherwise it builds a dialog in code and shows it at once. The dialog holds a vertical
 * layout with a message, a rate button and a later button.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.AppUtils;
import app.ui.handlers.DialogClickListener;

/** Rating: straight to the app's store page, or first a prompt whose "Later" only closes it. */
public final class RateHelper {
    public static void openRate(boolean direct, Activity activity) {
        if (direct) {
            new AppUtils().handleShowClick(activity);
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Enjoying the app? Please rate us.");
        content.addView(text);
        Button rate = new Button(activity);
        rate.setText("Rate now");
        // The dialog is dismissed before the store page opens, so the prompt does not stay open
        // behind it.
        rate.setOnClickListener(v -> {
            dialog.dismiss();
            new AppUtils().handleShowClick(activity);
        });
        content.addView(rate);
        Button later = new Button(activity);
        later.setText("Later");
        later.setOnClickListener(new DialogClickListener(3, activity, dialog));
        content.addView(later);
        dialog.setContentView(content);
        dialog.show();
    }
}
