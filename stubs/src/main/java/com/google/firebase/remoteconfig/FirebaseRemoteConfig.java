// Stand-in for Firebase Remote Config: values come from the defaults and from a local map of
// fetched values (empty unless a test fills it); fetchAndActivate activates them at once.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** What a fetch returns: the local stand-in for the Remote Config server. */
    public static final Map<String, String> FETCHED = new HashMap<>();
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    /**
     * Works before FirebaseApp.initializeApp, whereas the SDK's getInstance throws
     * IllegalStateException when no default app exists.
     */
    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Only stored: the minimum fetch interval has no effect here, whereas the SDK skips
        // fetches made sooner than that interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    // Map<String, ?> (the SDK says Map<String, Object>) so that Kotlin 2 takes a Map<String, String> as older Kotlin did.
    public synchronized Task<Void> setDefaultsAsync(Map<String, ?> values) {
        defaults.clear();
        for (Map.Entry<String, ?> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    /** Completes with true when the fetched values changed what was active. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(FETCHED);
        active.clear();
        active.putAll(FETCHED);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    /** R8-named static of the SDK's activate step, named by a leftover lambda class; nothing in the app reaches it. */
    public static Object h(Task activeTask, Task fetchedTask) { throw new UnsupportedOperationException(); }
}
