/*
 * Performs the one-time process setup when the application is created, in a fixed order. It stores
 * the install id through AppInfo, starts Firebase, ensures there is a single RemoteConfigHolder
 * and starts its fetch-and-activate, then initialises the Audience Network and AppLovin ad SDKs.
 * Last, it attaches one EngineActivityCallback twice: as activity lifecycle callbacks and as an
 * observer of the process lifecycle. That way the callback knows both the current activity and
 * when the whole app returns to the foreground.
 */
package app.push;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.base.BaseApplication;
import app.core.CallbackAdapter;
import prefs.PreferenceHolder;
import appinfo.AppInfo;
import app.remoteconfig.RemoteConfigHolder;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;

import engine.app.EngineActivityCallback;

/**
 * Application entry point that initializes Firebase, remote config and the ad SDKs, then registers
 * the activity lifecycle callback.
 */
public class EngineApplication extends BaseApplication {
    public EngineActivityCallback activityCallback;

    /**
     * Empty listener: the end of AppLovin initialisation triggers nothing here.
     */
    public static final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
        @Override
        public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        AppInfo.init(getApplicationContext(), new PreferenceHolder(getApplicationContext()));

        // Runs before the remote-config fetch below, which goes through Firebase.
        FirebaseApp.initializeApp(this);
        // Double-checked so only one RemoteConfigHolder is created even if another thread gets
        // here first.
        if (RemoteConfigHolder.instance == null) {
            synchronized (RemoteConfigHolder.class) {
                if (RemoteConfigHolder.instance == null) {
                    RemoteConfigHolder.instance = new RemoteConfigHolder();
                }
            }
        }
        RemoteConfigHolder remoteConfig = RemoteConfigHolder.instance;
        // The fetch result goes to a CallbackAdapter built with the holder and 21. Nothing here
        // waits for it, so onCreate carries on at once.
        remoteConfig.config.fetchAndActivate().addOnCompleteListener(new CallbackAdapter(remoteConfig, 21));


        AudienceNetworkAds.initialize(this);
        AppLovinSdk.getInstance(this).initializeSdk();
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener());
        // Guard keeps the lifecycle callback from being registered twice on this instance.
        if (activityCallback == null) {
            EngineActivityCallback callback = new EngineActivityCallback();
            this.activityCallback = callback;
            registerActivityLifecycleCallbacks(callback);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this.activityCallback);
        }
    }
}
