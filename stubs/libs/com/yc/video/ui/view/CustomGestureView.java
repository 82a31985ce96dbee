/*
 * Stand-in for the yc video player's CustomGestureView (com.yc.video), which Maven Central does not
 * serve. The real one shows brightness, volume and seek while swiping; the stand-in player has
 * none of these, so this view stays hidden.
 */
package com.yc.video.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CustomGestureView extends FrameLayout implements InterControlView {

    public CustomGestureView(Context context) {
        super(context);
        setVisibility(GONE);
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
    }
}
