package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.video.config.ConstantKeys;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.video.ui.view.InterControlView;

/**
 * Video control layer shown when playback has finished: a dimmed cover with a "重新播放" button
 * that starts the video again. Hidden in every other play state.
 */
public class CustomCompleteView extends FrameLayout implements InterControlView {
    private BasisVideoController mController;

    public CustomCompleteView(Context context) {
        this(context, null);
    }

    public CustomCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#99000000"));
        TextView replay = new TextView(context);
        replay.setText("重新播放");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(16);
        replay.setOnClickListener(v -> {
            if (mController != null && mController.getVideoPlayer() != null) {
                mController.getVideoPlayer().start();
            }
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Swallows clicks so the views below do not react while the cover is shown.
        setClickable(true);
    }

    @Override
    public void attach(BasisVideoController controller) {
        mController = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == ConstantKeys.CurrentState.STATE_COMPLETED ? VISIBLE : GONE);
    }
}
