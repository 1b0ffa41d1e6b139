// Stand-in for Firebase Crashlytics' DataTransportCrashlyticsReportSender: only the R8-named static
// a leftover lambda class names; nothing in the app reaches it.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static Object a(CrashlyticsReport report) { throw new UnsupportedOperationException(); }
}
