/*
 * Stand-in for the yc video player's CustomErrorView (com.yc.video), which Maven Central does not
 * serve. A message shown while the player is in the error state.
 */
package com.yc.video.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.video.config.ConstantKeys;

public class CustomErrorView extends FrameLayout implements InterControlView {

    public CustomErrorView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("视频播放失败");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void attach(BasisVideoController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == ConstantKeys.CurrentState.STATE_ERROR ? VISIBLE : GONE);
    }
}
