// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.e.f.d_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.e.f;

public class d_2 {
    public static boolean f(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
