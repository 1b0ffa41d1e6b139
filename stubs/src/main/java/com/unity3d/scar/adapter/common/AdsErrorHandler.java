// Stand-in for a shrunk Unity SCAR type (com.unity3d.scar.adapter.common.c in the given
// code), named by what it is: the ads error handler that the code calls.
// It exists in no library.
package com.unity3d.scar.adapter.common;

public interface AdsErrorHandler {
    void handleError(AdsError error);
}
