// Smallest type for an obfuscated Unity SCAR name (com.unity3d.scar.adapter.common.c, the ads error
// handler) that the code calls; it exists in no library.
package com.unity3d.scar.adapter.common;

public interface c {
    void handleError(a_2 error);
}
