/*
 * Wraps the shared FirebaseRemoteConfig. On creation it sets a six-hour minimum fetch interval and
 * a default for dashboard_view_type, so reads fall back to that default until a fetched value
 * exists.
 */
package app.remoteconfig

import android.annotation.SuppressLint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Collections

class RemoteConfigHolder {
    @JvmField
    val config: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().apply {
            // Configure settings
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(21600) // 6 hours
                .build()
            // Both settings calls are asynchronous and their tasks are not awaited, so they may
            // not have taken effect when the constructor returns.
            this.setConfigSettingsAsync(configSettings)
            // Set default values
            this.setDefaultsAsync(
                Collections.singletonMap(
                    "dashboard_view_type",
                    "1"
                )
            )
        }
    companion object {
        /**
         * Starts null; EngineApplication assigns it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: RemoteConfigHolder? = null
    }

}
