/*
 * Reports a request's progress as done and total, then its outcome.
 */
package com.syrenia.jinzhangtong.utils;

public interface ProgressCallback {
    void onProgress(long progress, long total);
    void onSuccess(String url, Object responseObj);
    void onFailed(String url, Exception ex);
}
