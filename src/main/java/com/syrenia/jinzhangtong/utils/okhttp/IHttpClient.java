/*
 * Contract for an HTTP client: four verb methods turn an IRequest into an IResponse, and
 * upload_image_post also takes a parameter map and a file.
 */
package com.syrenia.jinzhangtong.utils.okhttp;

import java.io.File;
import java.util.Map;

public interface IHttpClient {
    IResponse get(IRequest request);
    IResponse post(IRequest request);
    IResponse put(IRequest request);
    IResponse delete(IRequest request);
    IResponse upload_image_post(IRequest request, Map<String, Object> params, File file);
}
