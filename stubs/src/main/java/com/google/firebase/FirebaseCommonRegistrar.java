// Stand-in for Firebase core FirebaseCommonRegistrar: only the R8-named static version extractors
// a leftover lambda class names; nothing in the app reaches them.
package com.google.firebase;

import android.content.Context;

public class FirebaseCommonRegistrar {
    public static String a(Context context) { throw new UnsupportedOperationException(); }
    public static String b(Context context) { throw new UnsupportedOperationException(); }
    public static String c(Context context) { throw new UnsupportedOperationException(); }
    public static String d(Context context) { throw new UnsupportedOperationException(); }
}
