// Stand-in for Firebase Crashlytics' CrashlyticsReport model: only the type is named.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {}
