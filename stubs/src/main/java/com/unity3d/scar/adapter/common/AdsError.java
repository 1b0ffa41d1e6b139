// Stand-in for a shrunk Unity SCAR type (com.unity3d.scar.adapter.common.a_2 in the given
// code), named by what it is: an ads error that the code builds.
// It exists in no library.
package com.unity3d.scar.adapter.common;

public class AdsError {
    public final String message;
    public final Object metadata;

    AdsError(String message, Object metadata) {
        this.message = message;
        this.metadata = metadata;
    }

    /** No query info for the ad. */
    public static AdsError missingQueryInfo(Object metadata) {
        return new AdsError("Missing queryInfoMetadata", metadata);
    }

    /** The ad was shown before it loaded. */
    public static AdsError notLoaded(Object metadata) {
        return new AdsError("Cannot show ad that is not loaded", metadata);
    }
}
