// Stand-in for Google datatransport's Uploader: only the R8-named static a leftover lambda class
// names; nothing in the app reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public static Object i(Uploader uploader) { throw new UnsupportedOperationException(); }
}
