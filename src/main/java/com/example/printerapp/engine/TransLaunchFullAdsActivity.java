/*
 * Starts the LAUNCH_FULL_ADS load through AnalyticsTracker as soon as it is created, passing a new
 * Counter and an AdActivityResultCallback bound to this activity. Once onResultOk or showNext is
 * called, it opens MainActivity with this intent's extras and finishes.
 */
package com.example.printerapp.engine;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.printerapp.ui.activities.MainActivity;

import ads.AnalyticsTracker;
import ads.banner.Counter;
import app.launch.AdActivityResultCallback;

/**
 * Between the splash and the main screen: shows the launch full ad (walking the full-ad list),
 * then opens MainActivity with the splash's extras.
 */
public class TransLaunchFullAdsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().loadNext(this, "LAUNCH_FULL_ADS", new Counter(), new AdActivityResultCallback(this));
    }

    public void onResultOk() {
        showNext();
    }

    public void showNext() {
        // Stops a second call, made after finish, from starting MainActivity again.
        if (isFinishing()) return;
        Intent next = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) next.putExtras(getIntent().getExtras());
        startActivity(next);
        finish();
    }
}
