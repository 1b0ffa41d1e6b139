// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.i.c_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) { }
}
