/*
 * Outgoing HTTP request: a method from the four verb constants, headers, a URL, and key/value body
 * entries read back as one string.
 */
package com.syrenia.jinzhangtong.utils.okhttp;

import java.util.Map;

public interface IRequest {
    String GET = "GET";
    String POST = "POST";
    String PUT = "PUT";
    String DELETE = "DELETE";

    void setMethod(String method);

    Map<String, String> getHeader();

    void setHeader(String key, String value);

    String getUrl();

    void setBody(String key, Object value);

    String getBody();
}
