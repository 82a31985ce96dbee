/*
 * Stand-in for the yc video player's VideoPlayer (com.yc.video), which Maven Central does not
 * serve. The player is a device: this stand-in decodes nothing. It is a black FrameLayout that
 * holds the url and the controller and keeps the play state: start() plays (an error without a
 * url), release() goes back to idle. Each state goes to the listeners and the controller's views.
 */
package com.yc.video.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yc.video.config.ConstantKeys;
import com.yc.video.ui.view.BasisVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends FrameLayout {
    private final List<OnVideoStateListener> listeners = new ArrayList<>();
    private BasisVideoController controller;
    private String url;
    private int playState = ConstantKeys.CurrentState.STATE_IDLE;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setController(BasisVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        setPlayState(TextUtils.isEmpty(url) ? ConstantKeys.CurrentState.STATE_ERROR
                : ConstantKeys.CurrentState.STATE_PLAYING);
    }

    public void release() {
        setPlayState(ConstantKeys.CurrentState.STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /** Sets the play state, as the decoder would report it (e.g. STATE_COMPLETED at the end). */
    public void setPlayState(int playState) {
        this.playState = playState;
        if (controller != null) {
            controller.onPlayStateChanged(playState);
        }
        for (OnVideoStateListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    public void setOnStateChangeListener(OnVideoStateListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        listeners.clear();
    }
}
