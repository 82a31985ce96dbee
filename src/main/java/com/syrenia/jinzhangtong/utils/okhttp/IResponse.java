/*
 * Result of an HTTP call: a status code and the body as a string.
 */
package com.syrenia.jinzhangtong.utils.okhttp;

public interface IResponse {
    int getCode();
    String getData();
}
