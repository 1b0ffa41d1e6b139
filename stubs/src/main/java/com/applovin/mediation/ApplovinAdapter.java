// Stand-in for the AdMob AppLovin mediation adapter (com.applovin.mediation.ApplovinAdapter), named
// only as the key of a network extras bundle.
package com.applovin.mediation;

public class ApplovinAdapter {
}
