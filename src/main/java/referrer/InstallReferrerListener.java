/*
 * Gets one code per connect (0) or disconnect (-1) event.
 */
package referrer;

/** Told the result of the install-referrer service setup (codes as the library's). */
public interface InstallReferrerListener {
    void onReferrerResponse(int responseCode);
}
