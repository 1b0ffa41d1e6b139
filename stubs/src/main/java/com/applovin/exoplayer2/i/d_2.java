// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.i.d_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) { }
}
