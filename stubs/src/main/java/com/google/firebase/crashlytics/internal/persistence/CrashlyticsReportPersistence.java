// Stand-in for Firebase Crashlytics' CrashlyticsReportPersistence: only the R8-named static file
// name filters a leftover filter class names; nothing in the app reaches them.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {
    public static boolean b(File dir, String name) { throw new UnsupportedOperationException(); }
    public static boolean d(File dir, String name) { throw new UnsupportedOperationException(); }
}
