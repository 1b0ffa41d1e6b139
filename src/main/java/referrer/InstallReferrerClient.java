/*
 * Tracks one binding to the install-referrer service. ServiceConnectionImpl stores the bound
 * interface and updates connectionState before it tells the listener, and getReferrerDetails reads
 * through that interface. The listener hears 0 on connect and -1 on disconnect, so callers fetch
 * details only after a 0.
 */
package referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * State of the install-referrer connection that EngineServices binds; reading the referrer hands
 * on to the installreferrer library's service interface and ReferrerDetails.
 * States: 0 disconnected, 1 connecting, 2 connected, 3 closed.
 */
public final class InstallReferrerClient {
    public final Context context;
    public int connectionState;
    public InstallReferrerListener listener;
    public ServiceConnection serviceConnection;
    private IGetInstallReferrerService service;

    public InstallReferrerClient(Context context) {
        // Keeps the application context, so the client holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Needs state 2: service is null before onServiceConnected and again after a disconnect.
     */
    public ReferrerDetails getReferrerDetails() throws RemoteException {
        Bundle args = new Bundle();
        args.putString("package_name", context.getPackageName());
        return new ReferrerDetails(service.c(args));
    }

    public final class ServiceConnectionImpl implements ServiceConnection {
        private final InstallReferrerListener connectionListener;

        public ServiceConnectionImpl(InstallReferrerListener listener) {
            connectionListener = listener;
            // Also publishes the listener on the outer client.
            InstallReferrerClient.this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service and the state are set before the listener runs, so a listener that calls
            // getReferrerDetails on code 0 finds the connection ready.
            service = IGetInstallReferrerService.Stub.b(binder);
            connectionState = 2;
            connectionListener.onReferrerResponse(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            connectionState = 0;
            connectionListener.onReferrerResponse(-1);
        }
    }
}
