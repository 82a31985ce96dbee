/*
 * Stand-in for the yc video player's BasisVideoController (com.yc.video), which Maven Central does
 * not serve. A FrameLayout over the player holding the control views; it passes each play state
 * on to them. It has no control views of its own.
 */
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.yc.video.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class BasisVideoController extends FrameLayout {
    private final List<InterControlView> components = new ArrayList<>();
    private VideoPlayer videoPlayer;

    public BasisVideoController(Context context) {
        super(context);
    }

    /** Called by VideoPlayer.setController. */
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /** Adds the views on top of each other; each is told the current play state at once. */
    public void addControlComponent(InterControlView... views) {
        for (InterControlView view : views) {
            components.add(view);
            view.attach(this);
            addView(view.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (videoPlayer != null) {
                view.onPlayStateChanged(videoPlayer.getCurrentPlayState());
            }
        }
    }

    public void removeAllControlComponent() {
        for (InterControlView view : components) {
            removeView(view.getView());
        }
        components.clear();
    }

    /** Switches the controls between live and on-demand; with no control bar nothing changes. */
    public void changePlayType() {
    }

    /** Called by VideoPlayer when its play state changes. */
    public void onPlayStateChanged(int playState) {
        for (InterControlView view : components) {
            view.onPlayStateChanged(playState);
        }
    }
}
