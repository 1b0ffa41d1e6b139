// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.l.m_2) that the code names; it exists in no library.
package com.applovin.exoplayer2.l;

public class m_2 {
}
