// Stand-in for Google Mobile Ads' own adapter class (com.google.ads.mediation.admob.AdMobAdapter),
// named only as the key of a network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
