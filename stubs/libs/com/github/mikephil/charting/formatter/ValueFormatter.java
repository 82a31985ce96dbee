/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), which Maven Central
 * does not serve. Turns a slice value into the text drawn for it.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
