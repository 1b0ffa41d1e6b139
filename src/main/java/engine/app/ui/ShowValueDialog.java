/*
 * Shows a dialog with no title bar, two text options and a close icon, and onClick handles all
 * three. Either option starts PrintActivity from the AboutUsActivity reached through the host's
 * click field, passing show_value 1 for the asset option or 2 for the server option, and then
 * cancels the dialog. The close icon only cancels.
 */
package engine.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

public final class ShowValueDialog extends Dialog implements View.OnClickListener {
    public final Host host;

    /**
     * Declares no methods; onClick can reach the activity only after casting the host to
     * ShowValueHost.
     */
    public interface Host {
    }

    /**
     * host is kept as Host, but onClick casts it back to ShowValueHost. This constructor
     * accepts only that type, so those casts hold.
     */
    public ShowValueDialog(AboutUsActivity activity, ShowValueHost host) {
        super(activity);
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        Host host = this.host;
        if (id == R.id.show_asset_value) {
            ShowValueHost host2 = (ShowValueHost) host;
            AboutUsActivity aboutUsActivity = host2.click.activity;
            aboutUsActivity.startActivity(new Intent(aboutUsActivity, PrintActivity.class).putExtra("show_value", 1));
            // Cancelling after the launch closes the dialog and also fires any cancel listener
            // that has been set.
            cancel();
        } else if (v.getId() == R.id.show_server_value) {
            ShowValueHost host3 = (ShowValueHost) host;
            AboutUsActivity aboutUsActivity2 = host3.click.activity;
            aboutUsActivity2.startActivity(new Intent(aboutUsActivity2, PrintActivity.class).putExtra("show_value", 2));
            cancel();
        } else if (v.getId() == R.id.cross_prompt) {
            cancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // All three ids must exist in this layout: findViewById returns null for a missing id, and
        // setOnClickListener below would then throw.
        setContentView(R.layout.diloag_showvalue);
        TextView serverValueView = findViewById(R.id.show_server_value);
        TextView assetValueView = findViewById(R.id.show_asset_value);
        ImageView closeView = findViewById(R.id.cross_prompt);
        serverValueView.setOnClickListener(this);
        assetValueView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }
}
