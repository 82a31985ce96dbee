package com.syrenia.jinzhangtong.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.beans.UploadBean;

import java.io.File;

/**
 * Uploads one picture or video to the backend's file endpoint (Contains.UPLOAD_FILE, with the
 * access token, as a multipart part "file") and hands back the stored file the server returns.
 * onProgress comes from the thread that sends the body; onSuccess and onFailure come on the main
 * thread.
 */
public class AliYunHttpUpload {
    /** Tags this instance's requests, so destroy cancels only them. */
    private final String tag = "AliYunHttpUpload" + System.identityHashCode(this);
    private boolean destroyed;

    public interface UpLoadListener {
        void onSuccess(UploadBean bean);

        void onFailure();

        void onProgress(long current, long total);
    }

    /** Ready to upload; the endpoint needs no set-up beyond the login token. */
    public void init() {
        destroyed = false;
    }

    /**
     * Uploads the file at path as mimeType (e.g. "image/*"). The server answers with the stored
     * files, [{id, url, name, path, thumb_url}]; the first one goes to onSuccess.
     */
    public void upload(String path, String mimeType, UpLoadListener listener) {
        if (path == null || !new File(path).isFile()) {
            ToastUtils.toast("文件不存在");
            listener.onFailure();
            return;
        }
        String url = Contains.UPLOAD_FILE + "?access_token=" + AppConfig.getInstance().getAccess_token();
        HttpUtils.getInstance().postFile(url, mimeType, null, new File(path), tag, new ProgressCallback() {
            @Override
            public void onProgress(long progress, long total) {
                if (!destroyed) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(String url, Object result) {
                if (destroyed) {
                    return;
                }
                UploadBean bean = firstFile(result);
                if (bean != null) {
                    listener.onSuccess(bean);
                } else {
                    ToastUtils.toast("上传失败");
                    listener.onFailure();
                }
            }

            @Override
            public void onFailed(String url, Exception ex) {
                if (!destroyed) {
                    listener.onFailure();
                }
            }
        });
    }

    /** Cancels a running upload; its listener is not called any more. */
    public void destroy() {
        destroyed = true;
        HttpUtils.getInstance().cancelTag(tag);
    }

    private static UploadBean firstFile(Object result) {
        if (result instanceof JSONArray) {
            JSONArray array = (JSONArray) result;
            return array.isEmpty() ? null : array.getObject(0, UploadBean.class);
        }
        if (result instanceof JSONObject) {
            return ((JSONObject) result).toJavaObject(UploadBean.class);
        }
        return null;
    }
}
