/*
 * Filters directory listings for Crashlytics report persistence by passing each file name to one
 * of two static checks, chosen by the mode fixed at construction.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFilenameFilter implements FilenameFilter {

    public final int mode;

    public ReportFilenameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(final File dir, final String filename) {
        // Mode 0 selects b; every other value, negative ones included, selects d.
        switch (mode) {
            case 0: return CrashlyticsReportPersistence.b(dir, filename);
            default: return CrashlyticsReportPersistence.d(dir,filename);
        }
    }
}
