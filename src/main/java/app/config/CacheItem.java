/*
 * Gives one entry of LaunchHelper.launchCacheList, with its count kept as text.
 */
package app.config;

/** A launch count at which the launch full ad shows. */
public final class CacheItem {
    public String launchAdsCount;
}
