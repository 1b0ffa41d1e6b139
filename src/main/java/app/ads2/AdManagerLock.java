package app.ads2;

/** The lock AppLovinAdsManager creates its instance under. */
final class AdManagerLock {
}
