// Stand-in for VideoTrimmer's CompressOption (not served): the frame rate and bit rate asked for.
package com.videotrimmer.library.utils;

import java.io.Serializable;

public class CompressOption implements Serializable {
    private final int frameRate;
    private final int bitRate;

    public CompressOption(int frameRate, int bitRate) {
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }
}
