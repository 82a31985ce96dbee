package com.syrenia.jinzhangtong.view.pickerview.listener;

import android.view.View;

/**
 * Custom layout
 */

public interface CustomListener {
    /**
     * Callback custom View
     */
    void customLayout(View v);
}
