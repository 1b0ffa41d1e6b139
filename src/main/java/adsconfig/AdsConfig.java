/*
 * Holds one static int shared across the process, starting at 0.
 */
package adsconfig;

/** Engine state the request beans read (and do not use). */
public final class AdsConfig {
    public static int state;
}
