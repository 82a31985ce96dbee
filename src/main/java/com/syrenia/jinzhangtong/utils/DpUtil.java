package com.syrenia.jinzhangtong.utils;

import com.syrenia.jinzhangtong.activity.MyApplication;

/**
 * dp to pixels at the screen's density.
 */
public class DpUtil {

    public static int dp2px(int dp) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
