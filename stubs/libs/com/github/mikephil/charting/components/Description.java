/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which Maven Central
 * does not serve. The chart's description text; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
