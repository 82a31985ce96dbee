/*
 * Stand-in for the yc video player's OnVideoStateListener (com.yc.video), which Maven Central does
 * not serve. playerState is a ConstantKeys.PlayMode value, playState a ConstantKeys.CurrentState one.
 */
package com.yc.video.player;

public interface OnVideoStateListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
