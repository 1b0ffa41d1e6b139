/*
 * Once Google Mobile Ads initialization completes, logs one debug line per mediation adapter with
 * its name, description and latency. NativeAdLoader's constructor passes an instance of this class
 * to MobileAds.initialize.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterName : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = adapterStatusMap.get(adapterName);
            // getLatency returns an int, so it is boxed to fill the %d slot in the Object array
            // that String.format takes.
            Log.d("AdmobMediationNative", String.format("\"NewEngine getNewNative Mediation Banner adapter Adapter name: %s, Description: %s, Latency: %d", new Object[]{adapterName, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency())}));
        }
    }
}
