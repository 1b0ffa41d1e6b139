package engine.app.ui;

/** The dialog's host: leads back to the about-us page that opened it. */
public final class AboutUsActivity$a$a implements ShowValueDialog.Host {
    public final AboutUsActivity$a this$1;

    public AboutUsActivity$a$a(AboutUsActivity$a click) {
        this.this$1 = click;
    }
}
