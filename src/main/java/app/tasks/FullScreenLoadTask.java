/*
 * Runnable that looks up an object through the holder's e member, using the Interstitial type and
 * the config's b value. It then passes that object and the stored params to holder.a, with the
 * holder cast as the callback.
 */
package app.tasks;

import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

import java.util.Map;

public final class FullScreenLoadTask implements Runnable {
    public final com.ironsource.sdk.d.b_2 holder;
    public final Map params;
    public final com.ironsource.sdk.b_2 config;

    public FullScreenLoadTask(com.ironsource.sdk.d.b_2 holder, com.ironsource.sdk.b_2 config, Map params) {
        this.holder = holder;
        this.config = config;
        this.params = params;
    }

    @Override
    public final void run() {
        c instance = this.holder.e.a(d_2.e_2.Interstitial, this.config.b);
        // A null lookup result ends the task without any further call.
        if (instance != null) {
            this.holder.a.a(instance, this.params, (com.ironsource.sdk.j.a.c) this.holder);
        }
    }
}
