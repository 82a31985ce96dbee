/*
 * Loads a Bitmap from an image URL string, throwing IOException when loading fails.
 */
package com.syrenia.jinzhangtong.view.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {
    public Bitmap getBitmap(String imageUrl) throws IOException;
}
