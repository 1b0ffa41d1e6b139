/*
 * A plain holder with no defaults; every field stays null until the exit config is filled in.
 */
package exitconfig;

/** One entry of the exit screen (app.config.LaunchHelper.exitAds): its title, link and button action. */
public final class ExitAdsConfig {
    public String title;
    public String url;
    /** "exit" leaves the app, "rate" asks for a rating, "url" opens the link; anything else closes the screen. */
    public String action;
}
