package engine.app.ui;

import android.view.View;

/** The version's click: opens the dialog that offers the bundled or the server config values. */
public final class AboutUsActivity$a implements View.OnClickListener {
    public final AboutUsActivity this$0;

    public AboutUsActivity$a(AboutUsActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        new ShowValueDialog(this$0, new AboutUsActivity$a$a(this)).show();
    }
}
