/*
 * Builds the exit screen in code: a banner, a MineNorScreen panel with one title and one button
 * per configured entry, and Exit and Cancel buttons. Every button, whether in the panel or below
 * it, goes to onButtonClick. That method uses the action string to choose exit handling, the
 * rating prompt, the entry's link or closing the screen.
 */
package engine.app.exitapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.AnalyticsTracker;
import ads.RateHelper;
import app.ads2.AppUtils;
import app.config.LaunchHelper;
import minenor.ui.MineNorScreen;

/**
 * The exit screen of exit_type_4 to 6 (extra ExitPageType): a banner unless ad-free, the
 * configured exit entries, and Exit / Cancel.
 */
public class ExitAdsActivity extends AppCompatActivity implements MineNorScreen.ClickHandler {
    public MineNorScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(AnalyticsTracker.getInstance().getBannerView(this, "EXIT_PAGE"));
        screen = new MineNorScreen(this, LaunchHelper.exitAds);
        root.addView(screen);
        Button exit = new Button(this);
        exit.setText("Exit");
        // Exit and Cancel sit in root, not in the panel, and pass fixed actions, so they never
        // reach the url branch.
        exit.setOnClickListener(v -> onButtonClick(v, "exit"));
        root.addView(exit);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> onButtonClick(v, "cancel"));
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    public void onButtonClick(View view, String action) {
        if ("exit".equals(action)) {
            AppUtils.handleExitClick(this);
        } else if ("rate".equals(action)) {
            RateHelper.openRate(false, this);
        } else if ("url".equals(action)) {
            // The panel adds two children per entry, so half the child index is the entry: the
            // second entry's button is child 3, and 3 / 2 = 1 picks exitAds.get(1).
            openUrl(LaunchHelper.exitAds.get(screen.indexOfChild(view) / 2).url);
        } else {
            // "cancel" and any unrecognised action land here.
            finish();
        }
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
