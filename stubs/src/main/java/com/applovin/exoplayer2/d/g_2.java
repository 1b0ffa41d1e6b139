// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.d.g_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.d;

public class g_2 {
    public interface a_2 {
        void a();

        void b();

        void c();
    }
}
