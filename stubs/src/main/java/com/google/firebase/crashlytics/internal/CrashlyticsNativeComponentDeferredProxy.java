// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy: only the R8-named
// static a leftover lambda class names; nothing in the app reaches it.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) { throw new UnsupportedOperationException(); }
}
