/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map). No map is rendered: it is a
 * plain FrameLayout holding a BaiduMap that records what the app puts on the map; a shown info
 * window's view is added to it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // No map controls are drawn.
    }

    public void showScaleControl(boolean show) {
        // No scale bar is drawn.
    }

    public void onResume() {
        // Nothing is drawn, so there is nothing to resume.
    }

    public void onPause() {
        // Nothing is drawn, so there is nothing to pause.
    }

    public void onDestroy() {
        removeAllViews();
    }
}
