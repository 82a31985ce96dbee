/*
 * Sends the app's HTTP calls through one shared OkHttp client and hands each result back to a
 * caller-supplied callback. The client is built once, lazily, from OkGo's client with two-minute
 * timeouts, and initOkGo also installs it as OkGo's client. Each request method builds a GET,
 * POST, PATCH or DELETE request (query string, form, JSON, multipart or file upload), tags it so
 * cancelTag can find it, and enqueues it. OkHttp's worker thread reads the body, parses it with
 * fastjson or GsonUtils and posts the callback to the static Handler ler. After a network error,
 * every method shows a toast through showErrorMsg and then calls onFailed. Bad HTTP status, a
 * missing body and an unparseable body are handled differently by each method, and every onSuccess
 * and onFailed call passes the constant TAG, not the request's tag.
 */
package com.syrenia.jinzhangtong.utils;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.nostra13.universalimageloader.utils.L;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.activity.MyApplication;
import com.syrenia.jinzhangtong.beans.ResponseData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A singleton: reach it through getInstance, because all request methods and cancelTag share the
 * single mHttpClient it holds.
 */
public class HttpUtils {
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class. Every
     * success and failure callback below is posted here, so callers get them on that thread and
     * not on OkHttp's worker thread. If that thread has no Looper, the Handler constructor throws.
     */
    public static Handler ler = new Handler();
    /**
     * volatile makes the double-checked locking in getInstance work: another thread can't see a
     * reference to a half-built instance.
     */
    private static volatile HttpUtils instance;
    /**
     * Used as the log tag, and also as the first argument of every onSuccess and onFailed call.
     * Callbacks therefore can't tell requests apart by that argument.
     */
    private final static String TAG = "tag";
    /**
     * Stays null until initOkHttp runs. After that, every request and cancelTag use this one
     * client.
     */
    private OkHttpClient mHttpClient;

    /**
     * Lazy double-checked creation. The unlocked first check avoids synchronizing on every call
     * once the instance exists, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Call this once at startup so that OkGo and this class send requests through the same client,
     * with caching off and two retries.
     */
    public void initOkGo() {
        // Must run before OkGo is configured: otherwise setOkHttpClient would receive a null
        // mHttpClient on a first run.
        initOkHttp();
        OkGo.getInstance().init(MyApplication.getInstance())
                .setOkHttpClient(mHttpClient)
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(2);

    }

    /**
     * Builds the shared client only once. Every request method calls this first, so requests work
     * even if initOkGo was never called.
     */
    private void initOkHttp() {
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient();
            // The client is derived from OkGo's current client with newBuilder, so it keeps that
            // client's settings and only overrides the three timeouts, each set to two minutes.
            OkHttpClient okHttpClient = OkGo.getInstance().getOkHttpClient();
            mHttpClient = okHttpClient.newBuilder()
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES).build();
        }
    }

    /**
     * Cancels every queued or running call whose request tag equals the given tag. If no client
     * exists yet, or the tag is null, there is nothing to match and it returns at once.
     */
    public void cancelTag(Object tag) {
        if (mHttpClient == null || tag == null) {
            return;
        }
        // Queued calls are checked before running ones, so a call that hasn't started yet is
        // stopped before it is dispatched. Matching uses equals on the String tags passed to the
        // request methods.
        for (Call call : mHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                // OkHttp reports a cancelled call through onFailure with an IOException.
                // showErrorMsg then suppresses its message when that message is exactly
                // "Canceled".
                call.cancel();
            }
        }
        for (Call call : mHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * @param url      请求的Url 接口地址
     * @param map      get 请求 字段
     * @param callback 请求后返回的方法回调接口
     */
    public void get(String url, Map<String, String> map, final Callback callback, final Class t, String tag) {
        // Builds the GET URL by hand. For example, url "a/b" with map {x=1} becomes "a/b?", then
        // "a/b?x=1&", then "a/b?x=1" once the trailing '&' is removed, and last the token part is
        // appended.
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        // If the URL already holds a query, a '&' is added so the new pairs join it, for example
        // "a?k=1" becomes "a?k=1&". A URL ending in '?' gets nothing added.
        if (url.contains("?")) {
            if (sb.indexOf("?") != sb.length() - 1) {
                sb.append("&");
            }
        } else {
            // A URL with no '?' gets one, even when the map is empty. Url "a" with an empty map
            // becomes "a?".
            sb.append("?");

        }
        // The map is iterated directly, so it must not be null. Keys and values are appended
        // exactly as given, in the map's own iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        // Removes only the last '&', the one that trails the final pair. When there are no pairs,
        // this drops the '&' added after an existing query instead.
        if (sb.indexOf("&") != -1)
            sb.deleteCharAt(sb.lastIndexOf("&"));
        // Logged before the token is appended, so the access token never appears in this log line.
        Log.e(TAG, "get url: " + sb);
        // Contains.TOKEN and the access token are appended right after the last pair. Nothing
        // checks whether the token is empty.
        sb.append(Contains.TOKEN).append(AppConfig.getInstance().getAccess_token());
        url = sb.toString();
        initOkHttp();
        // The tag is attached so that cancelTag can later find this call among the dispatcher's
        // queued and running calls.
        Request request = new Request.Builder().get().url(url).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread. That is
        // why each outcome is posted to ler before the caller is told.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                // On a network failure, a toast is shown for the error text and the IOException is
                // passed on through onFailed. Both run on ler's thread.
                ler.post(() -> {
                    showErrorMsg(e.getMessage());
                    callback.onFailed(TAG, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result, message;
                // Without a body, the caller gets a ResponseData with status false through
                // onSuccess, not onFailed. Callers must check the status flag.
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // string() reads and closes the whole body, so result is the only copy of the
                // response text.
                result = response.body().string();
                // Wraps the body in an envelope with code, status, message and data keys, so type
                // t can be filled in the same way for every endpoint.
                Map map = new HashMap();
                map.put("code", response.networkResponse().code());

                // status is true only for 200 or 201. A 204 or 404 still reaches the parse below,
                // but with status false.
                map.put("status", (response.networkResponse().code() == 201 || response.networkResponse().code() == 200));

                // A server message in the x-message header is unescaped by decodeUnicode. Without
                // the header, message is the empty string.
                if (response.header("x-message") != null) {
                    message = HttpUtils.decodeUnicode(response.header("x-message"));
                    map.put("message", message);
                } else {
                    map.put("message", "");
                }
                try {
                    // The cast requires a JSON object body. A JSON array or a plain value throws a
                    // ClassCastException, and a non-JSON body throws a parse error. Either one
                    // falls into the catch below.
                    map.put("data", (Map) JSON.parse(result));
                    result = JSON.toJSONString(map);
                    // The envelope is serialized again and mapped into the caller's class t by
                    // GsonUtils. t must therefore declare fields named like the four envelope keys
                    // to receive them.
                    final Object obj = GsonUtils.getInstance().fromJson(result, t);
                    ler.post(() -> {
                        Log.v(TAG, JSON.toJSONString(obj));
                        callback.onSuccess(TAG, obj);
                    });

                } catch (Exception ex) {
                    // On any parse or mapping error, the raw body is embedded in the message and
                    // status is false. It is still delivered through onSuccess.
                    final ResponseData bean = new ResponseData();
                    bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                    bean.setStatus(false);
                    ler.post(() -> {
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });

                }
            }
        });
    }

    /**
     * Unlike the GET above, this one accepts a null map, skips a missing token, and reports a
     * missing body or bad JSON through onFailed. It hands back a fastjson object instead of a
     * typed bean.
     */
    public void get(String url, Map<String, String> map, String tag, final Callback callback) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (url.contains("?")) {
            if (sb.indexOf("?") != sb.length() - 1) {
                sb.append("&");
            }
        } else {
            sb.append("?");
        }

        // A null map adds no pairs. The URL then keeps the '?' or '&' added just above, unless the
        // '&'-removal below takes it away.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
        }
        // The token is read once, so the value checked below is the same one appended.
        String token = AppConfig.getInstance().getAccess_token();
        if (sb.indexOf("&") != -1)
            sb.deleteCharAt(sb.lastIndexOf("&"));
        Log.e(TAG, "get url: " + sb);
        // The token is appended only when it is non-empty and not the literal text "undefined".
        // Otherwise the request goes out with no token part at all.
        if (!TextUtils.isEmpty(token)&&!token.equals("undefined")) {
            sb.append(Contains.TOKEN).append(token);
        }
        initOkHttp();
        Request request = new Request.Builder().get().url(sb.toString()).tag(tag).build();
        final Call call = mHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result, message;
                // A missing body is reported as onFailed with a null exception, so onFailed
                // implementations here must accept a null Throwable.
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        // This ResponseData is only logged. The caller receives nothing but the
                        // null exception.
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onFailed(TAG, null);
                    });
                    return;
                }
                result = response.body().string();
                Map map = new HashMap();
                map.put("code", response.networkResponse().code());

                map.put("status", (response.networkResponse().code() == 201 || response.networkResponse().code() == 200));

                if (response.header("x-message") != null) {
                    message = HttpUtils.decodeUnicode(response.header("x-message"));
                    map.put("message", message);
                } else {
                    map.put("message", "");
                }

                try {
                    // No cast here, so data can be a JSON object, array or plain value. Only text
                    // that isn't JSON reaches the catch.
                    map.put("data", JSON.parse(result));
                    result = JSON.toJSONString(map);
                    Log.v(TAG, result);
                    // The envelope is parsed back into a fastjson object. The caller receives a
                    // JSONObject with code, status, message and data.
                    final Object obj = JSONObject.parse(result);
                    ler.post(() -> {
                        Log.v(TAG, JSON.toJSONString(obj));
                        callback.onSuccess(TAG, obj);
                    });

                } catch (Exception ex) {
                    // This bean is only logged. The caller gets the parse exception itself through
                    // onFailed.
                    final ResponseData bean = new ResponseData();
                    bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                    bean.setStatus(false);
                    ler.post(() -> {
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onFailed(TAG, ex);
                    });
                }
            }
        });
    }

    /**
     * The signed-in user's token (AppConfig) is appended even when empty. map must not be null.
     */
    public void myGet(String url, Map<String, String> map, String tag, final Callback callback) {
        // Builds the URL exactly as the first get overload does: '?' or '&' joining, pairs
        // appended as given, the last '&' removed.
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (url.contains("?")) {
            if (sb.indexOf("?") != sb.length() - 1) {
                sb.append("&");
            }
        } else {
            sb.append("?");

        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        if (sb.indexOf("&") != -1)
            sb.deleteCharAt(sb.lastIndexOf("&"));
        Log.e(TAG, "get url: " + sb);
        // The token is appended after the logged URL, so it stays out of the log.
        sb.append(Contains.TOKEN).append(AppConfig.getInstance().getAccess_token());
        url = sb.toString();
        initOkHttp();
        // Tagged for cancelTag, like every request in this class.
        Request request = new Request.Builder().get().url(url).tag(tag).build();
        final Call call = mHttpClient.newCall(request);
        // put到一个异步回调的队列中，等待call的执行。
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result, message;
                // A missing body reaches onSuccess as a ResponseData with status false, as in the
                // first get overload.
                if (response == null || response.body() == null) {
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResponseData bean = new ResponseData("无响应", false);
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                    return;
                }
                result = response.body().string();

                Map map = new HashMap();
                map.put("code", response.networkResponse().code());

                map.put("status", (response.networkResponse().code() == 201 || response.networkResponse().code() == 200));

                if (response.header("x-message") != null) {
                    message = HttpUtils.decodeUnicode(response.header("x-message"));
                    map.put("message", message);
                } else {
                    map.put("message", "");
                }
                //使用FastJson 解析
                try {
                    // Parses the raw body text. The object given to onSuccess is the server's JSON
                    // as fastjson reads it: a JSONObject, a JSONArray or a plain value.
                    final Object obj = JSONObject.parse(result);
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, JSON.toJSONString(obj));
                            callback.onSuccess(TAG, obj);
                        }
                    });

                } catch (Exception ex) {
                    // Text that isn't JSON is reported through onSuccess with status false and the
                    // raw body in the message.
                    final ResponseData bean = new ResponseData();
                    bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                    bean.setStatus(false);
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                }
            }
        });
    }

    /**
     * okhttp3 post请求框架 获取okhttpclient对象  则默认为post请求
     *
     * @param url      请求的url 接口地址
     * @param map      post请求传递的参数 并封装的map集合
     * @param callback 请求后回调的结果
     */
    public void post(String url, Map<String, String> map, final Callback callback, final Class t, String tag) {
        // Sends the map as a URL-encoded form. The response is mapped straight into class t, with
        // no status check and no envelope.
        initOkHttp();
        FormBody.Builder body = new FormBody.Builder();
        System.out.print("请求地址：" + url);
        System.out.print("请求参数：" + JSON.toJSONString(map));
        // String.valueOf turns a null value into the text "null". The map itself must not be null,
        // because entrySet is called on it directly.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FormBody formBody = body.build();
        // A FormBody sets its own form content type, so no media type is given here.
        Request request = new Request.Builder().url(url).post(formBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResponseData bean = new ResponseData("无响应", false);
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                    return;
                }
                // Every status code with a body goes to GsonUtils. An error page from the server
                // can therefore reach t, or fail into the catch below.
                result = response.body().string();
                try {
                    // Any exception from GsonUtils, not only a JSON syntax error, produces the
                    // status-false ResponseData below.
                    final Object obj = GsonUtils.getInstance().fromJson(result, t);
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, JSON.toJSONString(obj));
                            callback.onSuccess(TAG, obj);
                        }
                    });

                } catch (Exception ex) {
                    final ResponseData bean = new ResponseData();
                    bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                    bean.setStatus(false);
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the map serialized as JSON. Status codes other than 200 and 201 are reported through
     * onFailed, and a good body is parsed with fastjson.
     */
    public void post(String url, Map<String, String> map, String tag, final Callback callback) {
        initOkHttp();
        L.e(JSON.toJSONString(map));
        // The media type here is plain "application/json" without a charset, unlike the other JSON
        // methods, which add charset=utf-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResponseData bean = new ResponseData("无响应", false);
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                    return;

                }
                // Only 200 and 201 count as success. For example, 204 and 400 both take this
                // failure branch.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    // Closing frees the unread body and its connection. The headers are already
                    // held in the Response, so reading x-message afterwards still works.
                    response.close();
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    // If the server sends no message, or one that unescapes to empty, a fixed
                    // fallback text is used so the toast and the exception are never blank.
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    // The server's message is both toasted and passed as the Exception message, so
                    // the caller can show or log the same text.
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        Log.v(TAG, finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        // fastjson returns a JSONObject, a JSONArray or a plain value depending on
                        // the body. Callers cast to what their endpoint returns.
                        final Object obj = JSONObject.parse(result);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(obj));
                                callback.onSuccess(TAG, obj);
                            }
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Uploads form fields plus an optional file as multipart and reports upload progress. The
     * method argument is used as the media type string for the file part, not as an HTTP method.
     */
    public void postFile(String url, String method, Map<String, Object> map, File file, String tag, ProgressCallback callback) {
        initOkHttp();
        Log.e("http===", JSON.toJSONString(map));
        try {

            ProgressMultipartRequestBody.Builder multipartBuilder = new ProgressMultipartRequestBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            // Progress goes to callback.onProgress directly, not through ler, so it runs on
            // whatever thread writes the request body.
            multipartBuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                @Override
                public void onProgress(long currentBytes, long contentLength) {
                    callback.onProgress(currentBytes, contentLength);
                }
            });
            // A null map is allowed. Each value goes through String.valueOf, so non-String objects
            // are sent as their toString text.
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // With a null file, only the form fields are sent.
            if (file != null) {
                // The file part is always named "file", and the file's own name is used as the
                // filename.
                multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(method), file));
            }
            Request request = new Request.Builder()
                    .url(url)
                    .post(multipartBuilder.build())
                    .tag(tag)
                    .build();
            final Call call = mHttpClient.newCall(request);
            // The result handling below follows the same pattern as the JSON post: network
            // failure, missing body, non-200/201 status, parse.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMsg(e.getMessage());
                            callback.onFailed(TAG, e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result;
                    if (response == null || response.body() == null) {
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                ResponseData bean = new ResponseData("无响应", false);
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            }
                        });
                        return;
                    }
                    if (!((response.code() == 200) || (response.code() == 201))) {
                        response.close();
                        String message = "";
                        // Logs the error response's content type for debugging, in addition to the
                        // usual x-message handling.
                        Log.v(TAG, "Content-Type=" + response.header("Content-Type"));
                        if (response.header("x-message") != null) {
                            message = HttpUtils.decodeUnicode(response.header("x-message"));
                        }
                        if (TextUtils.isEmpty(message)) {
                            message = "请求失败";
                        }
                        String finalMessage = message;
                        ler.post(() -> {
                            ToastUtils.toast(finalMessage);
                            Log.v(TAG, finalMessage);
                            callback.onFailed(TAG, new Exception(finalMessage));
                        });
                    } else {
                        result = response.body().string();
                        //  使用FastJson 解析
                        try {
                            final Object obj = JSONObject.parse(result);
                            ler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.v(TAG, JSON.toJSONString(obj));
                                    callback.onSuccess(TAG, obj);
                                }
                            });
                        } catch (Exception ex) {
                            final ResponseData bean = new ResponseData();
                            bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                            bean.setStatus(false);
                            ler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.v(TAG, JSON.toJSONString(bean));
                                    callback.onSuccess(TAG, bean);
                                }
                            });
                        }
                    }
                }
            });
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Posts a JSON string the caller has already built, labelled UTF-8. Results are handled as in
     * the map-based JSON post.
     */
    public void post(String url, String json, String tag, final Callback callback) {
        initOkHttp();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ResponseData bean = new ResponseData("无响应", false);
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                    return;
                }
                // Only 200 and 201 count as success. Anything else becomes onFailed with the
                // decoded x-message or the fallback text.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    response.close();
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast(finalMessage);
                            Log.v(TAG, finalMessage);
                            callback.onFailed(TAG, new Exception(finalMessage));
                        }
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        final Object obj = JSONObject.parse(result);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(obj));
                                callback.onSuccess(TAG, obj);
                            }
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The same as the map-based JSON post, except that the body's media type declares
     * charset=utf-8.
     */
    public void myPost(String url, Map<String, String> map, String tag, final Callback callback) {
        initOkHttp();
        // JSON.toJSONString on a null map produces the text "null", so a null map sends that
        // literal as the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // The error path closes the response and toasts the server message before calling
                // onFailed, as the other JSON posts do.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    response.close();
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast(finalMessage);
                            Log.v(TAG, finalMessage);
                            callback.onFailed(TAG, new Exception(finalMessage));
                        }
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        final Object obj = JSONObject.parse(result);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(obj));
                                callback.onSuccess(TAG, obj);
                            }
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts a fastjson JSONObject and logs the URL and body through LogUtils. map must not be
     * null, because toJSONString is called on it directly.
     */
    public void myPost(String url, JSONObject map, String tag, final Callback callback) {
        initOkHttp();
        LogUtils.e("请求地址：" + url);
        LogUtils.e("请求参数：" + map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map.toJSONString());
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // On a bad status, the message is toasted and passed to onFailed without being
                // logged. The body is not read.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        final Object obj = JSONObject.parse(result);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(obj));
                                callback.onSuccess(TAG, obj);
                            }
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Uploads images plus text fields as multipart. Every entry in listPath contributes one part,
     * and all parts share the field name "file".
     */
    public void post(String url, Map<String, String> params, List<Map<String, Uri>> listPath, String tag, final Callback callback) {
        initOkHttp();
        System.out.print("请求地址：" + url);
        System.out.print("请求参数：" + JSON.toJSONString(params));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty list sends only the text fields.
        if (listPath != null && listPath.size() > 0) {
            for (int i = 0; i < listPath.size(); i++) {
                // Only the first key of each map is used, converted with String.valueOf and
                // treated as a file path. A map with no keys throws on the calling thread before
                // anything is sent.
                String path = String.valueOf(listPath.get(i).keySet().toArray()[0]);
                File file = new File(path);
                // Every file is labelled image/png, whatever its real type.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        // Text fields are added after the file parts, and null values become the text "null".
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build()).tag(tag)
                .build();
        final Call call = mHttpClient.newCall(request);
        //发送异步请求
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // This failure log prints the exception's own stack-trace array reference rather
                // than its cause's.
                Log.e(TAG, "onFailure:" + e.getStackTrace() + e.getMessage());
                ler.post(() -> {
                    showErrorMsg(e.getMessage());
                    callback.onFailed(TAG, e);
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // There is no null-body or status check here. Any response body, including an
                // error page, is read and sent to the parse below.
                String result = response.body().string();
                try {
                    // A parse failure falls to the status-false ResponseData through onSuccess, as
                    // elsewhere.
                    final Object obj = JSONObject.parse(result);
                    ler.post(() -> {
                        Log.v(TAG, JSON.toJSONString(obj));
                        callback.onSuccess(TAG, obj);
                    });
                } catch (Exception ex) {
                    final ResponseData bean = new ResponseData();
                    bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                    bean.setStatus(false);
                    ler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends a PATCH with a caller-built JSON string. A null string becomes an empty body, because
     * PATCH requires a body.
     */
    public void patch(String url, String json, String tag, final Callback callback) {
        initOkHttp();
        LogUtils.e("请求地址：" + url);
        LogUtils.e("请求参数：" + json);
        // For example, json == null sends a zero-length body still labelled
        // application/json;charset=utf-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json == null ? "" : json);
        Request request = new Request.Builder().url(url).patch(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(() -> {
                    showErrorMsg(e.getMessage());
                    callback.onFailed(TAG, e);
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // Only 200 and 201 count as success. The response is closed and the server message
                // toasted and passed to onFailed.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    response.close();
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        // The success body is parsed with fastjson and delivered on ler's thread.
                        final Object obj = JSONObject.parse(result);
                        ler.post(() -> {
                            Log.v(TAG, JSON.toJSONString(obj));
                            callback.onSuccess(TAG, obj);
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(() -> {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        });
                    }
                }
            }
        });
    }

    /**
     * The same as the string PATCH, but takes a JSONObject. A null map is sent as an empty body.
     */
    public void patch(String url, JSONObject map, String tag, final Callback callback) {
        initOkHttp();
        LogUtils.e("请求地址：" + url);
        LogUtils.e("请求参数：" + map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), map == null ? "" : map.toJSONString());
        Request request = new Request.Builder().url(url).patch(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(() -> {
                    showErrorMsg(e.getMessage());
                    callback.onFailed(TAG, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        Log.v(TAG, JSON.toJSONString(bean));
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // This error path skips response.close() and logging, but otherwise matches the
                // other PATCH: toast, then onFailed.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        final Object obj = JSONObject.parse(result);
                        ler.post(() -> {
                            Log.v(TAG, JSON.toJSONString(obj));
                            callback.onSuccess(TAG, obj);
                        });
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(() -> {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends a DELETE that carries a JSON body. A null content is sent as an empty JSON-typed body.
     */
    public void delete(String url, JSONObject content, String tag, final Callback callback) {
        initOkHttp();
        LogUtils.e("请求地址：" + url);
        LogUtils.e("请求参数：" + content);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content == null ? "" : content.toJSONString());
        Request request = new Request.Builder().url(url).delete(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorMsg(e.getMessage());
                        callback.onFailed(TAG, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    // The missing-body ResponseData is delivered without logging, through
                    // onSuccess with status false.
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // Only 200 and 201 count as success, so a 204 No Content reply takes the failure
                // branch.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    response.close();
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    //使用FastJson 解析
                    try {
                        final Object obj = JSONObject.parse(result);
                        // Successes and parse failures are posted straight to onSuccess, with no
                        // log line.
                        ler.post(() -> callback.onSuccess(TAG, obj));
                    } catch (Exception ex) {
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                        bean.setStatus(false);
                        ler.post(() -> callback.onSuccess(TAG, bean));
                    }
                }
            }
        });
    }

    /**
     * 16进制转中文字符串
     *
     * @param base64 16进制
     */
    public static String decodeUnicode(String base64) {
        Charset set = Charset.forName("UTF-16");
        // The pattern matches a literal backslash, then 'u', then exactly four hex digits in
        // either case. Shorter or non-hex sequences are left as written.
        Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
        Matcher m = p.matcher(base64);
        int start = 0;
        int start2 = 0;
        StringBuffer sb = new StringBuffer();
        // start marks the end of the last match. Each pass copies the plain text between matches
        // before decoding the escape.
        while (m.find(start)) {
            start2 = m.start();
            if (start2 > start) {
                String seg = base64.substring(start, start2);
                sb.append(seg);
            }
            // The four hex digits become a value from 0 to 0xFFFF. For example, "0041" gives 65.
            int code = Integer.valueOf(m.group(1), 16);
            // The code unit is written big-endian into bytes 0 and 1, and the last two bytes stay
            // zero. For example, 65 gives the bytes 00 41 00 00.
            byte[] bb = new byte[4];
            bb[0] = (byte) ((code >> 8) & 0xFF);
            bb[1] = (byte) (code & 0xFF);
            ByteBuffer b = ByteBuffer.wrap(bb);
            sb.append(String.valueOf(set.decode(b)).trim());
            start = m.end();
        }
        // Copies any text after the last escape. A string with no escapes is returned unchanged.
        start2 = base64.length();
        if (start2 > start) {
            String seg = base64.substring(start, start2);
            sb.append(seg);
        }
        return sb.toString();
    }

    /**
     * A JSON post whose map accepts any values, so nested objects and numbers keep their JSON
     * types. Unlike the other posts, a 2xx response with an empty body counts as success.
     */
    public void myPost2(String url, Map<String, Object> map, String tag, final Callback callback) {
        initOkHttp();
        // fastjson serializes nested maps, lists and beans in the map as nested JSON rather than
        // as strings.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        final Call call = mHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "onFailure:" + (e.getCause() != null ? e.getCause().getStackTrace() : "") + e.getMessage());
                ler.post(() -> {
                    showErrorMsg(e.getMessage());
                    callback.onFailed(TAG, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result;
                if (response == null || response.body() == null) {
                    ler.post(() -> {
                        ResponseData bean = new ResponseData("无响应", false);
                        callback.onSuccess(TAG, bean);
                    });
                    return;
                }
                // Only 200 and 201 reach the body. Any other code is toasted and reported through
                // onFailed without reading or closing the body.
                if (!((response.code() == 200) || (response.code() == 201))) {
                    String message = "";
                    if (response.header("x-message") != null) {
                        message = HttpUtils.decodeUnicode(response.header("x-message"));
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "请求失败";
                    }
                    String finalMessage = message;
                    ler.post(() -> {
                        ToastUtils.toast(finalMessage);
                        callback.onFailed(TAG, new Exception(finalMessage));
                    });
                } else {
                    result = response.body().string();
                    // Utils.isEmpty decides whether there is anything to parse. A non-empty body
                    // then follows the usual fastjson path.
                    if (!Utils.isEmpty(result)) {
                        //使用FastJson 解析
                        try {
                            final Object obj = JSONObject.parse(result);
                            ler.post(() -> {
                                Log.v(TAG, JSON.toJSONString(obj));
                                callback.onSuccess(TAG, obj);
                            });
                        } catch (Exception ex) {
                            final ResponseData bean = new ResponseData();
                            bean.setMessage("请求响应数据结构异常：返回结果[" + result + "]");
                            bean.setStatus(false);
                            ler.post(() -> {
                                Log.v(TAG, JSON.toJSONString(bean));
                                callback.onSuccess(TAG, bean);
                            });
                        }
                    } else {
                        // an empty body counts as success
                        final ResponseData bean = new ResponseData();
                        bean.setMessage("");
                        // status true with an empty message lets callers treat a bodiless 200 or
                        // 201 the same as any other success.
                        bean.setStatus(true);
                        ler.post(() -> {
                            Log.v(TAG, JSON.toJSONString(bean));
                            callback.onSuccess(TAG, bean);
                        });
                    }
                }
            }
        });
    }

    /**
     * Turns an exception message into a short user toast. It runs on ler's thread, because every
     * onFailure posts to ler before calling it.
     */
    private void showErrorMsg(String msg) {
        Log.e("msg=", String.valueOf(msg));
        String str = "";
        // A null or empty message shows no toast at all.
        if (!TextUtils.isEmpty(msg)) {
            // Checks run in order, so a message containing both "timeout" and a connection-error
            // marker gets the timeout text.
            if (msg.contains("timeout")) {
                str = "请求超时~";
            } else if (msg.contains("net::ERR_CONNECTION_")) {
                str = "出了点问题，请刷新一下~";
            } else if (!"Canceled".equals(msg)) {
                if (!msg.contains("Failed to connect to")) {
                    str = "网络异常~";
                }
            }
            // Called even when str is still empty, so ToastUtils.toast receives an empty string
            // for cancelled calls and connect failures.
            ToastUtils.toast(str);
        }
    }
}
