/*
 * Thin entry point to config loading. load builds a fresh EngineServices on the stored context and
 * runs initServices with the online flag and the callback. The AppStorage built in the constructor
 * is exposed as a field but load does not read it.
 */
package ads;

import android.content.Context;

import listener.ResponseListener;
import service.AppStorage;

/** Loads the engine config at splash: EngineServices.initServices, with the engine's stored state at hand. */
public final class AdsConfigLoader {
    public final Context context;
    public final AppStorage store;

    public AdsConfigLoader(Context context) {
        this.context = context;
        this.store = new AppStorage(context);
    }

    public void load(boolean online, ResponseListener callback) {
        new EngineServices(context).initServices(online, callback);
    }
}
