// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.b.d_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

public class d_2 {
    public static com.applovin.exoplayer2.g_2 b(Bundle bundle) {
        return null;
    }
}
