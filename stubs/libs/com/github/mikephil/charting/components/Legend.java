/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), which Maven Central does not
 * serve. The chart's legend; the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
