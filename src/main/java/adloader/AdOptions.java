/*
 * Mutable holder for the ad mode carried along with splash banner loads.
 */
package adloader;

/** Ad request options. */
public final class AdOptions {
    public int mode;
}
