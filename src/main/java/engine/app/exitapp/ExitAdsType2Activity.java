/*
 * Shows the exit choices as a dialog over an activity that has no layout of its own, building the
 * content in code. Each button gets an ExitButtonClickListener carrying its action number.
 */
package engine.app.exitapp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ads.AnalyticsTracker;
import app.config.LaunchHelper;
import minenor.ui.DismissFinishListener;
import minenor.ui.ExitButtonClickListener;

/**
 * The exit dialog of exit_type_2 and 3 (extra ExitPageType): a banner unless ad-free, the
 * configured game link, Exit and Cancel. Closing the dialog closes the screen.
 */
public class ExitAdsType2Activity extends AppCompatActivity {
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(AnalyticsTracker.getInstance().getBannerView(this, "EXIT_PAGE"));
        String[] labels = {"Play games", "Exit", "Cancel"};
        // Starting at 1 drops "Play games" when there is no game link; action always equals the
        // label's index, so Exit is 1 and Cancel is 2 either way.
        for (int action = LaunchHelper.gameUrl == null || LaunchHelper.gameUrl.isEmpty() ? 1 : 0; action < 3; action++) {
            Button button = new Button(this);
            button.setText(labels[action]);
            button.setOnClickListener(new ExitButtonClickListener(this, action));
            content.addView(button);
        }
        // The dismiss listener also fires on back or an outside tap, so every way of closing the
        // dialog reaches DismissFinishListener.
        dialog = new AlertDialog.Builder(this).setView(content).setOnDismissListener(new DismissFinishListener(this)).create();
        dialog.show();
    }
}
