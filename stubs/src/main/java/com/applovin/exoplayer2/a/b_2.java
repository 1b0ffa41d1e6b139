// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.a.b_2) that the code casts to; it exists in no library.
package com.applovin.exoplayer2.a;

public interface b_2 {
}
