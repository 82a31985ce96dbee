/*
 * Stand-in for the yc video player's ConstantKeys (com.yc.video), which Maven Central does not
 * serve. The play states and player modes reported to listeners and control views.
 */
package com.yc.video.config;

public final class ConstantKeys {

    private ConstantKeys() {
    }

    /** Play states, reported through onPlayStateChanged. */
    public static final class CurrentState {
        public static final int STATE_ERROR = -1;
        public static final int STATE_IDLE = 0;
        public static final int STATE_PLAYING = 3;
        public static final int STATE_COMPLETED = 5;

        private CurrentState() {
        }
    }

    /** Player modes, reported through onPlayerStateChanged. */
    public static final class PlayMode {
        public static final int MODE_NORMAL = 1001;
        public static final int MODE_FULL_SCREEN = 1002;
        public static final int MODE_TINY_WINDOW = 1003;

        private PlayMode() {
        }
    }
}
