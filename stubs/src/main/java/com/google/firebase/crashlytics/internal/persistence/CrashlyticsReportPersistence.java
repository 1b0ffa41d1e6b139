// Stands in for Firebase Crashlytics' report persistence (not served here): only its two event file
// name filters, under the shrunk names b and d the code calls.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {
    private static final String EVENT_FILE_NAME_PREFIX = "event";
    private static final String PRIORITY_EVENT_SUFFIX = "_";

    /** Any event file. */
    public static boolean b(File dir, String name) {
        return name.startsWith(EVENT_FILE_NAME_PREFIX);
    }

    /** A normal-priority event file. */
    public static boolean d(File dir, String name) {
        return name.startsWith(EVENT_FILE_NAME_PREFIX) && !name.endsWith(PRIORITY_EVENT_SUFFIX);
    }
}
