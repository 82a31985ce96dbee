/*
 * Single-method callback, onJsFunctionCalled, that hands its implementer a string tag.
 */
package com.syrenia.jinzhangtong.utils.x5;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
