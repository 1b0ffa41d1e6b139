// Smallest type for an obfuscated name inside the AppLovin SDK's repackaged ExoPlayer
// (com.applovin.exoplayer2.c.i_2) that the code implements (an output buffer and its owner); it
// exists in no library.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
