/*
 * Stand-in for Banner 1.4's OnBannerListener (com.youth.banner), which Maven Central does not
 * serve. Called with the 0-based index of the image that was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
