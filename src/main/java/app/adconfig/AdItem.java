/*
 * Two mutable public String fields, null until something assigns them.
 */
package app.adconfig;

/** One waterfall entry: the network/format name and its ad unit id. */
public final class AdItem {
    public String networkName;
    public String id;
}
