/*
 * Stand-in for the old support library's FastOutSlowInInterpolator (com.android.support, not on Maven
 * Central), which SmartRefreshLayout's MaterialHeader 2.1.0 creates; it is androidx's curve.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
