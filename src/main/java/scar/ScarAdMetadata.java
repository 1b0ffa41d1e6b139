/*
 * A plain mutable holder; only adString and adUnitId have getters, and ScarRewardedAdapter reads
 * the ad unit.
 */
package scar;

/** What a SCAR load asks for: the query (signal) id, the ad unit and the ad string. */
public class ScarAdMetadata {
    public String queryId;
    public String adUnitId;
    public String adString;

    public String getAdString() {
        return adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
