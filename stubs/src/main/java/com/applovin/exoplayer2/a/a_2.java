// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.a.a_2) that the code calls; it exists in no library.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void i0(b_2 listener, com.applovin.exoplayer2.l.m_2 flags) { }
}
