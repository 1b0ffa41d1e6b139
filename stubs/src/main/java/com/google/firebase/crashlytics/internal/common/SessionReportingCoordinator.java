// Stand-in for Firebase Crashlytics' SessionReportingCoordinator: only the R8-named static a
// leftover lambda class names; nothing in the app reaches it.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static Object a(SessionReportingCoordinator coordinator, Task task) { throw new UnsupportedOperationException(); }
}
