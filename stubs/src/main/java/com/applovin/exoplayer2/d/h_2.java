// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.d.h_2) that the code implements and calls; it exists in no library.
package com.applovin.exoplayer2.d;

public class h_2 {
    public interface a_2 {
        void release();

        /** The empty reference's release. */
        static void b() { }
    }
}
