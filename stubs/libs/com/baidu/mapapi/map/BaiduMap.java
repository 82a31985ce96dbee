/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): the map controller. It records
 * the overlays, the map status (centre and zoom) and the info windows the app sets; each info
 * window's view is shown in the MapView. A snapshot is the MapView drawn into a
 * bitmap (with no map tiles, as none are rendered).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private MapStatus mapStatus;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Removes every overlay and info window.
     */
    public void clear() {
        overlays.clear();
        hideInfoWindows();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /**
     * Shows this window in place of the ones shown before.
     */
    public void showInfoWindow(InfoWindow window) {
        showInfoWindow(window, true);
    }

    /**
     * Shows this window, hiding the ones shown before if isHideOthers.
     */
    public void showInfoWindow(InfoWindow window, boolean isHideOthers) {
        if (isHideOthers) {
            hideInfoWindows();
        }
        infoWindows.add(window);
        View view = window.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setTranslationY(window.getYOffset());
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Draws the MapView into a bitmap and hands it to the callback on the main thread.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(mapView.getWidth(), 1), Math.max(mapView.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    /** The overlays on the map, in the order added (what a renderer would draw). */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** The info windows shown. */
    public List<InfoWindow> getAllInfoWindows() {
        return new ArrayList<>(infoWindows);
    }

    /** The last status set: centre and zoom. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    private void hideInfoWindows() {
        for (InfoWindow window : infoWindows) {
            mapView.removeView(window.getView());
        }
        infoWindows.clear();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
