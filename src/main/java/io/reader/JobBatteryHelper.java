/*
 * Sets whether a scheduled job may run only while the battery is not low.
 */
package io.reader;

import android.app.job.JobInfo;

public final class JobBatteryHelper {

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }
}
