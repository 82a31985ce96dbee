package com.syrenia.jinzhangtong.listener;

/**
 * Tells the caller whether an operation succeeded.
 */
public interface CommonCallBack2 {
    void onCallBack(boolean success);
}
