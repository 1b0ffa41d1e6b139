/*
 * Runnable that computes a value from the context with b_2.a and delivers it to the listener's a
 * method.
 */
package app.task;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class DeviceInfoTask implements Runnable {

    public final d_2 listener;
    public final Context context;

    public DeviceInfoTask(Context context, d_2 deviceInfoListener) {
        listener = deviceInfoListener;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            listener.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
