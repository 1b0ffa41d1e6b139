/*
 * Takes the browser's session callbacks over the binder and ignores every one. A session can then
 * exist without reacting to navigation, messages or relationship checks.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

/**
 * No-op adapter implementation of {@link ICustomTabsCallback}.
 */
public final class CustomTabsSessionCallback extends ICustomTabsCallback.Stub {

    public CustomTabsSessionCallback() {
        new Handler(Looper.getMainLooper());
    }

    public void extraCallback(String callbackName, Bundle args) throws RemoteException {
    }

    public Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException {
        // Callers receive no result bundle for any callbackName.
        return null;
    }

    public void onMessageChannelReady(Bundle extras) throws RemoteException {

    }

    /**
     * Unlike the other methods it declares no RemoteException, which an override may leave out.
     */
    public void onNavigationEvent(int navigationEvent, Bundle extras) {

    }

    public void onPostMessage(String message, Bundle extras) throws RemoteException {
    }

    /**
     * The validation outcome is dropped, so nothing here learns the result of origin checks.
     */
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean success, Bundle extras) throws RemoteException {

    }
}
