// Smallest type for an obfuscated Unity SCAR name (com.unity3d.scar.adapter.common.a_2, an ads
// error) that the code calls; it exists in no library.
package com.unity3d.scar.adapter.common;

public class a_2 {
    public final String message;
    public final Object metadata;

    a_2(String message, Object metadata) {
        this.message = message;
        this.metadata = metadata;
    }

    /** No query info for the ad. */
    public static a_2 a(Object metadata) {
        return new a_2("Missing queryInfoMetadata", metadata);
    }

    /** The ad was shown before it loaded. */
    public static a_2 b(Object metadata) {
        return new a_2("Cannot show ad that is not loaded", metadata);
    }
}
