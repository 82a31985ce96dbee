/*
 * Stand-in for the yc video player's InterControlView (com.yc.video), which Maven Central does not
 * serve. A view added to a BasisVideoController; it hears the player's play state.
 */
package com.yc.video.ui.view;

import android.view.View;

public interface InterControlView {
    /** Called when the view is added to the controller. */
    void attach(BasisVideoController controller);

    View getView();

    void onPlayStateChanged(int playState);
}
