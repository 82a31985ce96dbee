package com.syrenia.jinzhangtong.utils;

/**
 * Result of an HttpUtils request, delivered on the main thread. e may be null.
 */
public interface Callback {
    void onSuccess(String tag, Object o);

    void onFailed(String tag, Exception e);
}
