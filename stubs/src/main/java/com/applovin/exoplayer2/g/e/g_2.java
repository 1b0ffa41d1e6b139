// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.g.e.g_2) that the code implements and calls; it exists in no library.
package com.applovin.exoplayer2.g.e;

public class g_2 {
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
