// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.e.a_2) that the code implements; it exists in no library.
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
