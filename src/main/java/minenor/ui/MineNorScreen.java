/*
 * Lays out the exit entries in code as a vertical list, keeping the activity as its click handler.
 */
package minenor.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ui.handlers.DialogClickListener;
import engine.app.exitapp.ExitAdsActivity;
import exitconfig.ExitAdsConfig;

/** The exit screen's panel: per configured entry its title (opening its link) and its action button. */
public final class MineNorScreen extends LinearLayout {
    public interface ClickHandler {
        void onButtonClick(View view, String action);
    }

    public final ClickHandler clickHandler;

    public MineNorScreen(ExitAdsActivity activity, List<ExitAdsConfig> entries) {
        super(activity);
        setOrientation(VERTICAL);
        clickHandler = activity;
        for (ExitAdsConfig entry : entries) {
            // Each entry adds exactly two children, title then button, so entry i sits at children
            // 2i and 2i+1; ExitAdsActivity relies on this when it halves a child index.
            TextView title = new TextView(activity);
            title.setText(entry.title);
            title.setOnClickListener(new ExitUrlClickListener(activity, entry));
            addView(title);
            Button button = new Button(activity);
            // The button shows the raw action string as its label.
            button.setText(entry.action);
            button.setOnClickListener(new DialogClickListener(4, this, entry));
            addView(button);
        }
    }
}
