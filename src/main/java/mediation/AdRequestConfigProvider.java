/*
 * Every call builds a new RequestConfiguration with nothing set, so the SDK's defaults apply.
 */
package mediation;

import com.google.android.gms.ads.RequestConfiguration;

/** The request configuration applied before each AdMob load. */
public final class AdRequestConfigProvider {
    public static RequestConfiguration getConfiguration() {
        return new RequestConfiguration.Builder().build();
    }
}
