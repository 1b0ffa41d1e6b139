// Stand-in for Firebase Remote Config's internal ConfigContainer: only the type is named.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {}
