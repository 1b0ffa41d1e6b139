/*
 * Boxed Integer, so the toolbar colour can stay null when unset.
 */
package app.customtabs;

/** The colours of a hand-built Custom Tab (as CustomTabColorSchemeParams.Builder). */
public final class CustomTabsBuilder {
    public Integer toolbarColor;
}
