/*
 * Stand-in for Banner 1.4's ImageLoader (com.youth.banner), which Maven Central does not serve.
 * Makes the view of one page and loads an image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
