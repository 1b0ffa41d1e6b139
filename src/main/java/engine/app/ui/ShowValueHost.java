/*
 * Carries the VersionClickListener, through which the dialog can reach the about-us activity.
 */
package engine.app.ui;

/** The dialog's host: leads back to the about-us page that opened it. */
public final class ShowValueHost implements ShowValueDialog.Host {
    public final VersionClickListener click;

    public ShowValueHost(VersionClickListener click) {
        this.click = click;
    }
}
