package com.syrenia.jinzhangtong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from a URL into an ImageView with Glide.
 */
public class GlideUtil {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads with rounded corners of radius dp; centerCrop first crops the image to fill the view.
     */
    public static void displayRound(Context context, String url, ImageView imageView, int radius, boolean centerCrop) {
        RequestOptions options = centerCrop
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(radius)))
                : new RequestOptions().transform(new RoundedCorners(DpUtil.dp2px(radius)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
