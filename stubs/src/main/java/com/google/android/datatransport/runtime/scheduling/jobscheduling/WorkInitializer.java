// Stand-in for Google datatransport's WorkInitializer: only the R8-named static a leftover lambda
// class names; nothing in the app reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    public static Object a(WorkInitializer initializer) { throw new UnsupportedOperationException(); }
}
