// Stand-in for Google datatransport's ClientHealthMetricsStore: only the member a leftover lambda class calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore { Object loadClientMetrics(); }
