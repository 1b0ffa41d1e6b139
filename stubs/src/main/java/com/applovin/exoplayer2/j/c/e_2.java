// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.j.c.e_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.j.c;

import android.os.Bundle;

public class e_2 {
    public static com.applovin.exoplayer2.g_2 b(Bundle bundle) {
        return null;
    }
}
