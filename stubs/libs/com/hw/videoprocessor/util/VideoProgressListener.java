/*
 * Stand-in for the video processor's progress listener (com.hw.videoprocessor), which Maven
 * Central does not serve. Progress is a fraction from 0 to 1.
 */
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
