// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.l.h_2) that the code implements; it exists in no library.
package com.applovin.exoplayer2.l;

public interface h_2 {
    void accept(Object value);
}
