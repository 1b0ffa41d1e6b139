/*
 * Runnable that, when run, unregisters the held lifecycle callbacks from the held Application, so
 * the unregistration can be posted to run later.
 */
package app.core;

import android.app.Application;

public final class CallbackUnregisterTask implements Runnable {
    public final Application application;
    public final RecreationHelper.LifecycleCallbacks callbacks;

    public CallbackUnregisterTask(Application application, RecreationHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
