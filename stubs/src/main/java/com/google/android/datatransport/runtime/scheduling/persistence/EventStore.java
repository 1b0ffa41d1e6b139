// Stand-in for Google datatransport's EventStore: only the member a leftover lambda class calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore { int cleanUp(); }
