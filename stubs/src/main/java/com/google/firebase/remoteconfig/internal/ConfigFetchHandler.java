// Stand-in for Firebase Remote Config's internal ConfigFetchHandler: only the R8-named static a
// leftover lambda class names; nothing in the app reaches it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigFetchHandler {
    public static class FetchResponse {}

    public static Task d(FetchResponse response, ConfigContainer container) { throw new UnsupportedOperationException(); }
}
