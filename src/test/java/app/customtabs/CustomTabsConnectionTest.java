/*
 * Checks the custom tabs client plumbing without a real browser. A dynamic proxy plays the
 * ICustomTabsService and Robolectric hands its binder to bindService. The test confirms the client
 * wraps that service and that the no-op session callback can be passed through newSession. The
 * proxy records each newSession argument so the callback that crossed the interface can be
 * inspected.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsConnectionTest {

    @Test
    public void bindsTheServiceAndOpensASessionWithTheNoOpCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.example.browser", "com.example.browser.Tabs");
        Binder binder = new Binder();
        List<Object> sessions = new ArrayList<>();
        // The proxy answers newSession with List.add's true, asBinder with the binder, and every
        // other method with null.
        ICustomTabsService service = (ICustomTabsService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ICustomTabsService.class}, (p, m, args) -> {
                    if (m.getName().equals("newSession")) {
                        return sessions.add(args[0]);
                    }
                    return m.getName().equals("asBinder") ? binder : null;
                });
        // Attaching the proxy as the binder's local interface makes
        // ICustomTabsService.Stub.asInterface return the proxy itself rather than a remote stub,
        // which the assertSame below relies on.
        binder.attachInterface(service, "android.support.customtabs.ICustomTabsService");
        // Robolectric delivers this binder to any bindService call for the named component.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);

        CustomTabsClient[] connected = new CustomTabsClient[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName n, IBinder b) {
                connected[0] = new CustomTabsClient(ICustomTabsService.Stub.asInterface(b), n);
            }
            @Override public void onServiceDisconnected(ComponentName n) { }
        };
        assertTrue(app.bindService(new Intent("android.support.customtabs.action.CustomTabsService").setComponent(name),
                connection, Context.BIND_AUTO_CREATE));
        // The connection callback is posted to the main looper, so nothing is connected until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, connected[0].service);
        assertEquals(name, connected[0].componentName);

        CustomTabsSessionCallback callback = new CustomTabsSessionCallback();
        assertTrue(connected[0].service.newSession(callback));
        ICustomTabsCallback sent = (ICustomTabsCallback) sessions.get(0);
        // The session callback ignores navigation events and answers extra callbacks with null.
        sent.onNavigationEvent(1, null);
        assertNull(sent.extraCallbackWithResult("any", null));
    }
}
