/*
 * Builds the about page in code from the app's label and AppInfo's version string. A tap on the
 * version row goes to a VersionClickListener holding this activity, which opens ShowValueDialog.
 */
package engine.app.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import appinfo.AppInfo;

/** About us: the app's name and version; tapping the version offers the config values. */
public class AboutUsActivity extends AppCompatActivity {
    public TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        // loadLabel falls back to the package name when the app declares no label.
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        root.addView(name);
        versionView = new TextView(this);
        versionView.setText("Version " + AppInfo.getVersion(this));
        versionView.setOnClickListener(new VersionClickListener(this));
        root.addView(versionView);
        setContentView(root);
    }
}
