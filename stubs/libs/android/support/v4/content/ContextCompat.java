/*
 * Stand-in for the old support library's ContextCompat (com.android.support, not on Maven Central).
 * SmartRefreshLayout's MaterialHeader 2.1.0 calls only getColor; it hands on to androidx.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
