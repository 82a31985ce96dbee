/*
 * Stand-in for the yc video player's CustomPrepareView (com.yc.video), which Maven Central does not
 * serve. The thumbnail with a play icon, shown while the player is idle.
 */
package com.yc.video.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yc.video.config.ConstantKeys;

public class CustomPrepareView extends FrameLayout implements InterControlView {
    private final ImageView thumb;
    private BasisVideoController controller;

    public CustomPrepareView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getThumb() {
        return thumb;
    }

    /** A click on the view starts playing. */
    public void setClickStart() {
        setOnClickListener(v -> {
            if (controller != null && controller.getVideoPlayer() != null) {
                controller.getVideoPlayer().start();
            }
        });
    }

    @Override
    public void attach(BasisVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == ConstantKeys.CurrentState.STATE_IDLE ? VISIBLE : GONE);
    }
}
